/*
 * Receives the bytes read from the source image and passes them to a ReduceImageTask in the format
 * matching the layout's outputType. On failure or null bytes, it clears sourceUri and reports a
 * null result through clearResult.
 */
package vn.lanbevan.iwin.imagecontroller;

import android.app.Activity;
import android.graphics.Bitmap;

final class CropResultCallback implements ResultListener {
	final CropImageLayout layout;
	final Activity activity;

	CropResultCallback(CropImageLayout layou, Activity activity) {
		layout = layou;
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object result) {
		layout.runningTasks.remove(this);
		if (success && result != null) {
			Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;
			if (layout.outputType.equals("JPG")) {
				fmt = Bitmap.CompressFormat.JPEG;
			}
			ReduceImageTask task = new ReduceImageTask(activity, new ReduceResultCallback(this), fmt, (byte[])result);
			task.execute();
			layout.runningTasks.add(task);
		} else {
			layout.sourceUri = null;
			layout.clearResult();
		}
	}

}

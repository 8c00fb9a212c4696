/*
 * Takes the reduced image bytes and starts a SaveImageTask that writes them to
 * reduce_<millis>.<png|jpg> in ImageController's pictures directory, tracked in runningTasks. On
 * failure or null bytes, it clears sourceUri and reports null through clearResult.
 */
package vn.lanbevan.iwin.imagecontroller;

import java.io.File;

final class ReduceResultCallback implements ResultListener {
	final CropResultCallback parent;

	ReduceResultCallback(CropResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(boolean success, Object result) {
		parent.layout.runningTasks.remove(this);
		if (success && result != null) {
			File thumbFile = new File(
					ImageController
							.getPicturesDirectory(parent.activity),
					"reduce_" + System.currentTimeMillis() + '.'
							+ parent.layout.outputType.toLowerCase());
			SaveImageTask task = new SaveImageTask(
					parent.activity, new SavedImageCallback(this,
							thumbFile), thumbFile.getPath(),
					(byte[]) result);
			task.execute();
			parent.layout.runningTasks.add(task);
		} else {
			parent.layout.sourceUri = null;
			parent.layout.clearResult();
		}
	}

}

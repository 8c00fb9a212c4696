/*
 * Receives image download results. On status 200 it gets the bytes (decoding the Base64 string on
 * WebGL) and posts an ImageSetRunnable so ItemImageLoader receives them on the render thread.
 * Cancellation, failure, non-200 replies and null data are all dropped without a callback.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Base64Coder;

final class ImageResponseListener implements Net.HttpResponseListener {
	final ImageLoader loader;
	final String url;

	ImageResponseListener(ImageLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	public final void cancelled() {
	}

	public final void failed(Throwable error) {
	}

	public final void handleHttpResponse(Net.HttpResponse response) {
		if (response.getStatus().getStatusCode() == 200) {
			byte[] data;
			// WebGL delivers the body Base64-encoded
			if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
				data = Base64Coder.decode(response.getResultAsString());
			} else {
				data = response.getResult();
			}

			Gdx.app.debug("ImageHttpRequest", "data=" + data);
			if (data != null) {
				// Net callbacks run off the render thread, so the hand-off is posted instead of
				// called directly.
				Gdx.app.postRunnable(new ImageSetRunnable(this, data));
			}
		}

	}
}

/*
 * Starts an image download: builds a GET request tagged with a "type: img" header and submits it
 * to the shared HttpRequestManager with an ImageResponseListener keyed by the same URL.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Net;

public final class ImageLoader {
	public final void loadImage(String url) {
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setHeader("type", "img");
		request.setUrl(url);
		ImageResponseListener listener = new ImageResponseListener(this, url);
		HttpRequestManager.getInstance().addRequest(url, request, listener);
	}
}

/*
 * Runs on the thread it is posted to and passes the downloaded bytes to ItemImageLoader together
 * with the URL held by the originating listener.
 */
package vn.quaratra.network;

import vn.quaratra.client.ItemImageLoader;

final class ImageSetRunnable implements Runnable {
	final ImageResponseListener listener;
	final byte[] data;

	ImageSetRunnable(ImageResponseListener listener, byte[] data) {
		this.listener = listener;
		this.data = data;
	}

	public final void run() {
		ItemImageLoader.onItemDownloaded(this.listener.url, this.data);
	}
}

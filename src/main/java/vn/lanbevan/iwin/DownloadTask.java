/*
 * Downloads an APK from a URL on a background thread and opens the system installer on it. It
 * queues a progress dialog on the UI thread and streams the GET response into a file named after
 * the URL's last path segment. It then queues the dialog's dismissal; an IOException is shown as a
 * toast before that dismissal.
 */
package vn.lanbevan.iwin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {

	final String packageUrl;
	final AppInstaller owner;

	DownloadTask(AppInstaller owner, String serverPath) {
		this.owner = owner;
		packageUrl = serverPath;
	}

	@Override
	public final void run() {
		owner.activity.runOnUiThread(new ShowProgressTask(this));
		try {
			URL url = new URL(packageUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setInstanceFollowRedirects(true);
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			// set the output file name
			String[] urlParts = AppInstaller.splitPath(packageUrl, "/", 0);
			String fileName = "app.apk";
			if (urlParts.length > 0) {
				fileName = urlParts[urlParts.length - 1];
			}
			// External storage is used only when mounted; the file goes to its Downloads folder,
			// which mkdirs creates if needed, and an existing file of the same name is
			// overwritten.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
				// Output stream to write file
				File dir = new File(downloadPath);
				dir.mkdirs();
				File outputFile = new File(dir, fileName);
				FileOutputStream fos = new FileOutputStream(outputFile);
				download(c, fos);
				// Started only after download has closed the file, so the installer opens the
				// complete APK.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(downloadPath + fileName)),
						"application/vnd.android.package-archive");
				owner.activity.startActivity(intent);// installing the application here.
			} else {
				// we can't access external memory. use internal instead
				FileOutputStream fos = owner.activity.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
				download(c, fos);
				// install it
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(owner.activity.getApplicationContext().getFilesDir() + "/" + fileName)),
						"application/vnd.android.package-archive");
				owner.activity.startActivity(intent);
			}
		} catch (IOException e) {
			owner.activity.runOnUiThread(new ToastErrorTask(owner, e));
		}
		// Runs after both success and IOException, so the dialog does not stay up after a failed
		// download.
		owner.activity.runOnUiThread(new DismissProgressTask(this));
	}

	/** Copies the connection's body into fos; both streams are closed and the connection let go, also on an error. */
	private static void download(HttpURLConnection c, FileOutputStream fos) throws IOException {
		InputStream is = null;
		try {
			is = new BufferedInputStream(c.getInputStream());
			// Copies in 1 KB chunks; read returns -1 only at end of stream and may fill less than
			// the buffer, hence writing exactly len bytes.
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} finally {
				// Nested finally so the file and the connection are still released if closing the
				// input stream throws.
				fos.close();
				c.disconnect();
			}
		}
	}
}

package vn.lanbevan.iwin;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Shows a progress bar and disables the loader owner's web view while a page loads, then hides the
 * bar and enables the view again when the page finishes or fails.
 */
class PageWebViewClient extends WebViewClient {
	
	final WebViewLoader loader;
	final ProgressBar progressBar;

	PageWebViewClient(WebViewLoader wrap, ProgressBar progress) {
		loader = wrap;
		progressBar = progress;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d("AndroidPlatform", "onPageStarted : url=" + url);

		// Each started URL goes to the loader's callback, if one is set, before the page loads.
		if (loader.callback != null) {
			loader.callback.accept(url);
		}

		super.onPageStarted(view, url, favicon);

		progressBar.setVisibility(View.VISIBLE);
		loader.owner.webView.setEnabled(false);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// Load errors are shown to the user as a short toast with the WebView's description.
		Toast.makeText(loader.owner.activity, description, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);

		loader.owner.webView.setEnabled(true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		progressBar.setVisibility(View.GONE);

		loader.owner.webView.setEnabled(true);
	}

}

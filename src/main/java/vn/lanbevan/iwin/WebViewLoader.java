package vn.lanbevan.iwin;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import vn.me.engine.ui.ValueCallback;

/**
 * Runs on the UI thread: shows url in the platform's web view, in a full-screen dialog with a
 * progress bar that PageWebViewClient shows while a page loads. The callback, when given, receives
 * each url the page starts loading.
 */
final class WebViewLoader implements Runnable {
	final AndroidPlatform owner;
	final String url;
	final ValueCallback callback;

	WebViewLoader(AndroidPlatform owner, String url, ValueCallback callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		Dialog dialog = new Dialog(owner.activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		FrameLayout layout = new FrameLayout(owner.activity);
		ProgressBar progressBar = new ProgressBar(owner.activity);
		owner.webView = new WebView(owner.activity);
		owner.webView.getSettings().setJavaScriptEnabled(true);
		owner.webView.setWebViewClient(new PageWebViewClient(this, progressBar));
		layout.addView(owner.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		dialog.setContentView(layout);
		dialog.show();
		owner.webView.loadUrl(url);
	}
}

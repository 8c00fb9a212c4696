/*
 * Callback that routes one URL: package files and app-store links go to the billing consume call,
 * everything else to openUrl.
 */
package vn.quaratra.network;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class UrlOpener implements ValueCallback {
    private GlobalLogicHandler owner;

    UrlOpener(GlobalLogicHandler owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    private String url;

    @Override
    public final void accept(Object p1) {
        // For example, a URL ending in .apk goes to consume, while a plain web page URL goes to
        // openUrl.
        if (url.endsWith(".apk") || url.endsWith(".ipa") || url.contains("play.google.com") || url.contains("itunes") || url.contains("itms-services:") || url.contains("market://details?id=")) {
			
			Platform.instance.getBilling().consume(url);
        } else {
            Platform.instance.openUrl(url);
        }
    }
}

/*
 * A static entry point for the Google sign-in flow that holds the signed-in account and the server
 * to log in to. login records the address before opening the sign-in page, and the posted tasks
 * later read both static fields.
 */
package vn.quaratra.social.google;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.IWinGame;

public final class GoogleSocialHelper {
    
    private static final DualCallback listener = new GoogleListener();
    
    static GoogleAccount account;
    static ServerAddress serverAddress;
    
    public static void login() {
        // Uses the address that GlobalService currently reports.
        login(GlobalService.getCurrentResponse());
    }
    
    public static void login(ServerAddress serverAddress) {
        GoogleSocialHelper.serverAddress = serverAddress;
        Platform.instance.getShareService().showPage(listener);
    }
    
    public static void addLoginCallback(final ValueCallback callback) {
        // Saved login data is cleared before the dialog opens.
        IWinGame.settings.clearLoginData();
        Platform.instance.getShareService().showDialog(callback);
    }
    
    public static boolean isLoggedIn() {
        return Platform.instance.getShareService().isAvailable();
    }
    
    public static String getSessionToken() {
        return Platform.instance.getShareService().getName();
    }
    
    public static String getPictureUrl() {
        return account != null ? account.picture : "";
    }
}

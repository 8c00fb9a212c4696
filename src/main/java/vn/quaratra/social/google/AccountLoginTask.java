/*
 * Handles a successful sign-in on the application thread. It stores the account and resizes its
 * picture link. If already connected, it starts the game login at once; otherwise it shows a
 * waiting notice and requests server info, and the login step stays stored in
 * GlobalService.pendingScreen.
 */
package vn.quaratra.social.google;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.dialog.Dialogs;

final class AccountLoginTask implements Runnable {
    
    final GoogleListener listener;
    final Object data;
    
    AccountLoginTask(GoogleListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
    
    @Override
    public final void run() {
        GoogleSocialHelper.account = (GoogleAccount) data;
        String pictureUrl = GoogleSocialHelper.account.picture;
        try {
            // Keeps the link up to ".jpg" and appends a size parameter, so photo.jpg?sz=50 with
            // minSize 96 becomes photo.jpg?sz=96. With no ".jpg", or with a null link, the
            // exception is swallowed and the picture stays as it was.
            pictureUrl = pictureUrl.substring(0, pictureUrl.indexOf(".jpg")) + ".jpg?sz=" + ScreenLayout.minSize;
            GoogleSocialHelper.account.picture = pictureUrl;
        } catch (Exception ignored) {}
        
        Dialogs.clearNotice();
        
        GlobalService.pendingScreen = new GoogleLoginCallback(this);
        if (GlobalService.isConnected()) {
            GlobalService.pendingScreen.accept(null);
        } else {
            Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
            GlobalService.requestServerInfo(GoogleSocialHelper.serverAddress);
        }
    }
}

/*
 * Sets GameController.lastUrl on first use, then sends a get-info request with argument 2 when
 * connected, or otherwise shows lastUrl through the platform message.
 */
package vn.lanbevan.iwin;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ConnectCallback implements ValueCallback {
    @Override
    public final void accept(Object result) {
        if (GameController.lastUrl == null) {
            String domain = GameController.gameManager.config.getHotline();
            // A null or empty hotline ends here with an alert, and lastUrl stays null, so the next
            // call runs this branch again.
            if (domain == null || "".equals(domain)) {
                Dialogs.showAlert();
                return;
            }
            // A non-empty legacy setting is used when present; only a null or empty one falls back
            // to the hotline value.
            GameController.lastUrl = IWinGame.settings.getLegacyValue();
            if (GameController.lastUrl == null
                    || "".equals(GameController.lastUrl)) {
                GameController.lastUrl = domain;
            }
        }

        if (GlobalService.isConnected()) {
            GlobalService.sendGetInfo(2);
        } else {
            Platform.instance.showMessage(GameController.lastUrl);
        }

    }
}

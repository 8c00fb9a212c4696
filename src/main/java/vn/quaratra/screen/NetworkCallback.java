/*
 * Callback that ServerSelectHandler stores in GlobalService.pendingScreen before requesting server
 * info; it keeps a link back to that handler in owner.
 */
package vn.quaratra.screen;

import vn.lanbevan.iwin.AbstractBase;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

final class NetworkCallback implements ValueCallback {
    final ServerSelectHandler owner;
    NetworkCallback(ServerSelectHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void accept(Object param) {
        AbstractBase fallback = GameController.fallbackScreen;
    }
}

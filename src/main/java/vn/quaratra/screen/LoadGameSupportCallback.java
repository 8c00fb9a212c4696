/*
 * Asks the server for its info and passes the reply to a new GameSupportResultCallback; the value
 * passed in is ignored.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class LoadGameSupportCallback implements ValueCallback {
    final ItemSelectCallback parent;

    LoadGameSupportCallback(ItemSelectCallback isc) {
        parent = isc;
    }

    @Override
    public final void accept(Object value) {
        GlobalService.requestServerInfo(new GameSupportResultCallback(this));
    }
}

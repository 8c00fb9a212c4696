/*
 * Callback that ignores its argument and asks GlobalService to resend the current response.
 */
package vn.quaratra.network;

import vn.me.engine.ui.ValueCallback;

final class ServerListStep implements ValueCallback {
    private GlobalMessageHandler owner;

    ServerListStep(GlobalMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object p1) {
        GlobalService.resendCurrentResponse();
    }
}

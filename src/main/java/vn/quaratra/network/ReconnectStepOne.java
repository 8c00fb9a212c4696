/*
 * Holds a host and port and, on accept, asks the platform to confirm them, passing
 * ReconnectStepTwo to handle the answer.
 */
package vn.quaratra.network;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ReconnectStepOne implements ValueCallback {
    private GlobalLogicHandler owner;

    ReconnectStepOne(GlobalLogicHandler owner, String host, String port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    private String host;
    private String port;

    @Override
    public final void accept(Object p1) {
        Platform.instance.showConfirm(host, port, new ReconnectStepTwo(this));
    }
}

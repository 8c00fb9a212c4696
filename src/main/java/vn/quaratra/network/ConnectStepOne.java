/*
 * Start of the connect chain: holds a host and port and, on accept, asks the platform to confirm
 * them, with ConnectStepTwo receiving the answer.
 */
package vn.quaratra.network;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ConnectStepOne implements ValueCallback {
    private GlobalLogicHandler owner;

    ConnectStepOne(GlobalLogicHandler owner, String host, String port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    /**
     * Package-visible so later steps can read them through their previous links.
     */
    final String host;
    final String port;

    @Override
    public final void accept(Object p1) {
        Platform.instance.showConfirm(host, port, new ConnectStepTwo(this));
    }
}

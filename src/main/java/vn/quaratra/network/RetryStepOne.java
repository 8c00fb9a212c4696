/*
 * Start of the retry chain: keeps the host and port, readable by later steps, and on accept asks
 * the platform to confirm them through RetryStepTwo.
 */
package vn.quaratra.network;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class RetryStepOne implements ValueCallback {
    private GlobalLogicHandler owner;

    RetryStepOne(GlobalLogicHandler owner, String host, String port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    final String host;
    final String port;

    @Override
    public final void accept(Object p1) {
        Platform.instance.showConfirm(host, port, new RetryStepTwo(this));
    }
}

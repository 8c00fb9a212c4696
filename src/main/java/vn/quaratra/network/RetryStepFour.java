/*
 * Accept branch of RetryStepThree's option dialog; posts a request for RetryStepOne's port and
 * host, in that order, with RetryStepFive handling the result, without clearing dialogs first.
 */
package vn.quaratra.network;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class RetryStepFour implements ValueCallback {
    final RetryStepThree previous;

    RetryStepFour(RetryStepThree previous) {
        this.previous = previous;
    }

    @Override
    public final void accept(Object p1) {
        Platform.instance.postRequest(previous.previous.previous.port, previous.previous.previous.host, new RetryStepFive(this));
    }
}

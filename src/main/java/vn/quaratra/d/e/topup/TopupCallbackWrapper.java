/*
 * Wraps a ValueCallback as a two-way callback: both outcomes log, clear the notice and set the
 * container's fetched flag, true on accept and false on reject, and only accept forwards the value
 * to the wrapped callback, which may be null.
 */
package vn.quaratra.d.e.topup;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class TopupCallbackWrapper implements DualCallback {
    final TopupTabContainer container;
    final ValueCallback callback;

    TopupCallbackWrapper(TopupTabContainer container, ValueCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void onAccept(Object o) {
        Log2.logInfo("TopupTabContainer", "Lấy lại thông tin Nạp in-app Apple, thành công : " + o);
        container.fetched = true;
        Dialogs.clearNotice();

        if (callback != null) {
            callback.accept(o);
        }
    }

    @Override
    public final void onReject(Object o) {
        Log2.logInfo("TopupTabContainer", "Lấy lại thông tin Nạp in-app Apple, thất bại : " + o);
        container.fetched = false;
        Dialogs.clearNotice();
    }
}

/*
 * Declares the in-app purchase operations a platform supplies; purchase reports its result through
 * a ValueCallback.
 */
package vn.me.engine.platform;

import vn.me.engine.ui.ValueCallback;

public interface Billing {

    boolean isPurchased(String packageName);

    void purchase(String productId, ValueCallback callback);

    void consume(String packageName);

    void restorePurchase(String packageName);
}

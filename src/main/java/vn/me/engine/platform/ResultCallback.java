/*
 * Hook through which a platform hands a result to the given ValueCallback.
 */
package vn.me.engine.platform;

import vn.me.engine.ui.ValueCallback;

public interface ResultCallback {

    void onResult(ValueCallback callback);
}

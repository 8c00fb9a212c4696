/*
 * Declares a platform sharing service: a dialog and a page shown through callbacks, plus an
 * availability check and a name.
 */
package vn.me.engine.platform;

import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

public abstract class ShareService {

    public abstract void showDialog(ValueCallback callback);

    public abstract void showPage(DualCallback callback);

    public abstract boolean isAvailable();

    public abstract String getName();
}

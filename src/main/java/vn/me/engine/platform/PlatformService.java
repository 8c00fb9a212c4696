/*
 * Declares the native services a platform supplies: opening URLs, fetching and posting data,
 * email, screens, connectivity and device id, most of them reporting back through callbacks.
 */
package vn.me.engine.platform;

import com.badlogic.gdx.utils.ArrayMap;

import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

public abstract class PlatformService {

    /**
     * One static map shared by every subclass and reachable from anything in this package.
     */
    static ArrayMap<String, String> cache = new ArrayMap<String, String>();

    public abstract void openUrl(String url);

    public abstract void fetchData(String url, DualCallback callback);

    public abstract void handleResult(ValueCallback callback);

    public abstract void showScreen(DualCallback callback);

    public abstract void sendEmail(String[] to, String cc,
                                   String body, String subject, ValueCallback callback);

    public abstract boolean isConnected();

    public abstract String getDeviceId();

    public abstract void postData(String url, DualCallback callback);
}

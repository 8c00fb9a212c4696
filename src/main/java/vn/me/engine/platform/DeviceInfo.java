/*
 * Describes the device and app to the engine; getVersion and getBundleId only return getAppVersion
 * and getPackageName.
 */
package vn.me.engine.platform;

public interface DeviceInfo {

    String getModel();

    String getOsVersion();

    String getAppVersion();

    String getDeviceId();

    String getPackageName();

    default String getVersion() {
        return getAppVersion();
    }

    default String getBundleId() {
        return getPackageName();
    }
}

package vn.lanbevan.iwin;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin component that MainActivity.requestDeviceAdmin asks the user to activate; the
 * result comes back to MainActivity as request 1005.
 */
public class iWinDeviceAdminReceiver extends DeviceAdminReceiver {
}

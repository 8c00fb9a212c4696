package vn.lanbevan.iwin.notifications;

import android.app.NotificationManager;
import android.content.Context;

import vn.lanbevan.iwin.MainActivity;

/**
 * The app's access to the system notification manager, made once by init. start clears the
 * notifications the app left in the status bar, so a fresh start shows none of the old ones.
 */
public final class NotificationManagerHelper {
    private static NotificationManagerHelper instance;

    private final NotificationManager manager;

    private NotificationManagerHelper(MainActivity activity) {
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void init(MainActivity activity) {
        if (instance == null) {
            instance = new NotificationManagerHelper(activity);
        }
    }

    public static NotificationManagerHelper getInstance() {
        return instance;
    }

    public final void start() {
        manager.cancelAll();
    }
}

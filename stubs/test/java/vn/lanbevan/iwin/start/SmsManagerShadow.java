// Device stand-in (test scope): the phone's SMS service. Robolectric records sent messages (ShadowSmsManager)
// but has no SMS service to split a message into parts; a message of one SMS stays one part. A moment after a
// message is sent, the phone reports it sent and then delivered, through the intents the program handed in.
package vn.lanbevan.iwin.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

@Implements(SmsManager.class)
public class SmsManagerShadow extends ShadowSmsManager {
    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        ArrayList<String> parts = new ArrayList<String>();
        for (int i = 0; i < text.length(); i += 160) parts.add(text.substring(i, Math.min(text.length(), i + 160)));
        return parts;
    }

    @Override
    @Implementation
    protected void sendTextMessage(String destination, String center, String text, PendingIntent sent, PendingIntent delivered) {
        super.sendTextMessage(destination, center, text, sent, delivered);
        new Handler(Looper.getMainLooper()).post(() -> {
            report(sent);
            report(delivered);
        });
    }

    /** The carrier's report, as an ordered broadcast of the program's intent with the result OK. */
    private static void report(PendingIntent intent) {
        if (intent == null) return;
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(shadowOf(intent).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
    }
}

// Device stand-in (test scope): the phone's SMS service. Robolectric records sent messages (ShadowSmsManager)
// but has no SMS service to split a message into parts; a message of one SMS stays one part.
package vn.lanbevan.iwin.start;

import android.telephony.SmsManager;

import java.util.ArrayList;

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
}

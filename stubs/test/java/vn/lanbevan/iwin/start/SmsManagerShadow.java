// Device stand-in (test scope): the phone's SMS manager. Robolectric's shadow records the messages sent; this one
// also divides a message into parts of at most 160 characters, as a phone does, where Android's own code would
// ask the telephony service the device stand-in doesn't have.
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
        for (int start = 0; start < text.length(); start += 160) {
            parts.add(text.substring(start, Math.min(text.length(), start + 160)));
        }
        return parts;
    }
}

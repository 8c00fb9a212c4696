/*
 * Receives the parsed install reply on its own Looper's thread and stores it in RetentionTracker's
 * preferences. The first-seen time, raw JSON, retent value and today's date all feed the next
 * track call.
 */
package com.alrolia;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
    ResultHandler() {
    }

    public final void handleMessage(Message message) {
        if (1 == message.what) {
            // Cleared for every message 1, even when parsing failed, so track can report again.
            RetentionTracker.running = false;
            RetentionInfo retentionInfo = (RetentionInfo) message.obj;
            if (retentionInfo != null) {
                // The first-seen time is written only once; later replies keep it, so the
                // retention window counts from the first reply.
                if (RetentionTracker.getFirstTime() <= 0) {
                    RetentionTracker.putPref(RetentionTracker.firstTimeKey, Long.valueOf(System.currentTimeMillis()));
                }
                RetentionTracker.putPref("install_info", retentionInfo.getJson());
                // The stored retent picks the branch that track takes on its next call.
                RetentionTracker.putPref(RetentionTracker.retentKey, Integer.valueOf(retentionInfo.getRetent()));
                Context context = RetentionTracker.context;
                String stringPref = RetentionTracker.getStringPref(RetentionTracker.dateKey, null);
                String currentDate = RetentionTracker.currentDate();
                // Saving today's date makes a same-day track call skip the retention request.
                if (!currentDate.equals(stringPref)) {
                    RetentionTracker.putPref(RetentionTracker.dateKey, currentDate);
                }
            }
        }
    }
}

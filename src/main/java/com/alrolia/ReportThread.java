/*
 * Runs one install report on a worker thread. A non-empty reply is parsed and posted as message 1
 * to the reporter's Handler, and an empty or failed reply only clears RetentionTracker.running.
 */
package com.alrolia;

import android.os.Message;
import android.text.TextUtils;

final class ReportThread extends Thread {
    private String url;
    final InstallReporter reporter;

    public ReportThread(InstallReporter reporter, String url) {
        this.reporter = reporter;
        this.url = url;
    }

    public final void run() {
        String fetch = InstallReporter.fetch(this.url);
        if (!TextUtils.isEmpty(fetch)) {
            // parse returns null on bad JSON; the message is still sent, and ResultHandler checks
            // for null.
            RetentionInfo retentsInfo = RetentionInfo.parse(fetch);
            Message message = new Message();
            // ResultHandler acts only on what == 1.
            message.what = 1;
            message.obj = retentsInfo;
            if (this.reporter.handler != null) {
                this.reporter.handler.sendMessage(message);
            }
        } else {
            RetentionTracker.running = false; // a failed report, as RetentionRequest's: the tracker may report again
        }
    }
}

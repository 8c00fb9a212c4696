/*
 * Sends one retention GET on its own thread. It clears RetentionTracker.running once a response
 * arrives or the request fails. On status 200 it also records today's date so that track waits for
 * the next day.
 */
package com.alrolia;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class RetentionRequest implements Runnable {
    private final Context context;
    private final String url;

    RetentionRequest(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public final void run() {
        HttpClient defaultHttpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(this.url);
        defaultHttpClient.getParams().setParameter("http.connection.timeout", 10000);
        try {
            HttpResponse execute = defaultHttpClient.execute(httpGet);
            // Cleared before the status check, so any HTTP status frees the tracker for another
            // attempt.
            RetentionTracker.running = false;
            if (execute.getStatusLine().getStatusCode() == 200) {
                Context context = this.context;
                String stringPref = RetentionTracker.getStringPref(RetentionTracker.dateKey, null);
                String currentDate = RetentionTracker.currentDate();
                if (!currentDate.equals(stringPref)) {
                    RetentionTracker.putPref(RetentionTracker.dateKey, currentDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RetentionTracker.running = false;
        } finally {
            // Runs on success and failure alike, releasing this client's connections.
            defaultHttpClient.getConnectionManager().shutdown();
        }
    }
}

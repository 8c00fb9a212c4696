/*
 * Sends an install report: report keeps the caller's Handler and schedules a ReportThread with no
 * delay on a shared worker. That worker calls fetch, a blocking GET that returns the body only on
 * status 200 and null on any other status or exception. The ReportThread is used only as a
 * Runnable, so run executes on the executor's thread.
 */
package com.alrolia;

import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class InstallReporter {
    /**
     * One static single-thread pool for all instances, so queued reports run one at a time.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Read by ReportThread on the worker thread; each report call replaces it.
     */
    Handler handler;

    static String fetch(String url) {
        HttpClient defaultHttpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        // Sets a 10-second connection timeout through the raw parameter name.
        defaultHttpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(10000));
        try {
            HttpResponse execute = defaultHttpClient.execute(httpGet);
            String result = null;
            if (execute.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(execute.getEntity());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including early returns and exceptions, so each call's
            // connections are released.
            defaultHttpClient.getConnectionManager().shutdown();
        }
    }

    public final void report(String params, Handler handler) {
        this.handler = handler;
        String url = "http://tracker.example/install?" + params;
        executor.schedule(new ReportThread(this, url), 0, TimeUnit.SECONDS);
    }
}

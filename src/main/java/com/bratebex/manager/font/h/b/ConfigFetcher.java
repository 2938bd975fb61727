/*
 * Background thread that fetches a URL with HttpURLConnection and passes the whole body, as text,
 * to an OnResultListener. run reports "" if the URL is malformed, the connection cannot be opened
 * or connect fails, and a failure while reading also leaves the result as "". Without a listener
 * it returns before any network work. The listener is called exactly once per run, on this worker
 * thread.
 */
package com.bratebex.manager.font.h.b;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConfigFetcher extends Thread {
    private final String url;
    private final OnResultListener callback;

    public ConfigFetcher(Context context, String url, OnResultListener callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();

        // This lowers the priority of whichever thread executes run, so start the thread rather
        // than calling run directly, or the caller's thread is demoted.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (callback == null)
            return;

        String jsonResult = "";

        URL aURL;
        try {
            aURL = new URL(url);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            callback.onResult("");
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) aURL.openConnection();
        } catch (IOException e1) {
            e1.printStackTrace();
            callback.onResult("");
            return;
        }

        conn.setRequestProperty("Keep-Alive", "300");
        conn.setRequestProperty("Connection", "keep-alive");

        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        try {
            conn.connect();
        } catch (Exception e) {
            callback.onResult("");
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets '\n' appended, so the result ends with a newline even when the
                // body did not.
                builder.append(line).append('\n');
            }
            jsonResult = builder.toString();
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }

        if (conn != null) {
            conn.disconnect();
        }

        callback.onResult(jsonResult);
    }

    public interface OnResultListener {
        void onResult(String jsonResult);
    }
}

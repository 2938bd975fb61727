/*
 * Sends a contact string and a description as a key/value map in a POST to a fixed feedback
 * endpoint on a background thread. The callback gets onStart, then onFinish with 1 if the post
 * throws and 0 otherwise; the Context argument is not stored.
 */
package com.bratebex.manager.font.feedback;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.bratebex.manager.font.f.HttpClientHolder;

import java.util.HashMap;

public class FeedbackTask extends Thread {
    private static final String TAG = FeedbackTask.class.getSimpleName();
    private final String contact;
    private final String description;
    private FeedbackCallback callback = null;

    public interface FeedbackCallback {
        void onStart();

        void onFinish(int errorCode);
    }

    public FeedbackTask(Context context, FeedbackCallback callback, String contact, String description) {
        this.callback = callback;
        this.description = description;
        this.contact = contact;
    }

    public void run() {
        super.run();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        callback.onStart();
        int errorCode = 0;
        HashMap<String, String> extra = new HashMap<>();
        extra.put("contact", contact);
        extra.put("description", description);
        try {
            HttpClientHolder.getInstance().post("http://api.fontapp.example/feedback/add_feedback/",
                    extra);
        } catch (Exception e) {
            Log.e(TAG, "execute failed", e);
            // Any exception from the client, network failures included, maps to the same code 1
            // and is logged.
            errorCode = 1;
        }
        callback.onFinish(errorCode);
    }
}

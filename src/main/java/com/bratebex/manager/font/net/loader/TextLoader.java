package com.bratebex.manager.font.net.loader;

import android.content.Context;

import com.bratebex.manager.font.f.HttpClientHolder;

import okhttp3.Response;

/**
 * Fetches one text on its own thread and hands it to the callback there; null when the fetch
 * fails.
 */
public class TextLoader extends Thread {
    private final String url;
    private final Callback callback;

    public interface Callback {
        void onLoaded(String result);
    }

    public TextLoader(Context context, String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String text = null;
        try {
            Response response = HttpClientHolder.getInstance().get(url, null);
            // A failed HTTP status counts as a failed fetch and leaves text null.
            if (response != null && response.isSuccessful()) {
                // string() reads the whole body and closes it.
                text = response.body().string();
            }
        } catch (Exception ignored) {
        }
        // Called exactly once, on this worker thread. A callback that touches views must move back
        // to the main thread itself.
        callback.onLoaded(text);
    }
}

// Stand-in for the ad SDK (not on this host): the "video" is the plain AD view in a full-screen
// dialog; a tap plays it to the end and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdNative.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
        if (listener != null) listener.onAdShow();
    }
}

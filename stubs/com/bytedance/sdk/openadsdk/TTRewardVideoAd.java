// Stand-in for the ad SDK (not on this host): the reward video is the plain AD view in a
// full-screen dialog; a tap ends it, and the reward is never verified (unpaid).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String message);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        TTAdNative.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onVideoComplete();
                listener.onRewardVerify(false, 0, "", 0, "");
                listener.onAdClose();
            }
        });
        if (listener != null) listener.onAdShow();
    }
}

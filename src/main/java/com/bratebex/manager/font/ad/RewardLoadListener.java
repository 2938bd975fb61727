/*
 * Receives the result of a reward video load started by PangleAd.loadRewardAd. A loaded video is
 * stored in pangleAd.rewardAd, given a RewardInteractionListener built from this object, and shown
 * at once on pangleAd.activity. A load error reports onResult with an empty string, and the two
 * cached callbacks only log.
 */
package com.bratebex.manager.font.ad;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bratebex.manager.font.f.AdCallback;

/**
 * 获取奖励视频信息
 */
class RewardLoadListener implements TTAdNative.RewardVideoAdListener {

    final AdCallback callback;
    final PangleAd pangleAd;

    RewardLoadListener(PangleAd pangleAd, AdCallback callback) {
        this.pangleAd = pangleAd;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.eTag("reward", message);
        if (callback != null) callback.onResult("");
    }


    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        LogUtils.dTag("reward", "onRewardVideoAdLoad："+ttRewardVideoAd.toString());
        pangleAd.rewardAd = ttRewardVideoAd;
        // The interaction listener is attached before the show call so it is in place for the
        // video's first events.
        pangleAd.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));//视频事件监听
        //显示
        pangleAd.rewardAd.showRewardVideoAd(pangleAd.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        LogUtils.dTag("reward", "onRewardVideoCached," + ttRewardVideoAd.toString());
    }

    @Override
    public void onRewardVideoCached() {
        LogUtils.dTag("reward", "onRewardVideoCached 无参");
    }
}

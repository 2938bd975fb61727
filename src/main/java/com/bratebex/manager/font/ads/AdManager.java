package com.bratebex.manager.font.ads;

import android.app.Activity;

import com.bratebex.manager.font.GlobalFlags;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.f.AdCallback;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.h.a.RemoteConfig;

/**
 * The remove-ads choice. Ads are on while "ads_enabled" is not stored false; they come off for a
 * rewarded video whose reward the ad SDK verifies.
 */
public class AdManager {
    /**
     * The remote switch "ad_reward_remove_ads" offers the rewarded video that removes the ads.
     */
    public static boolean canRemoveAds(Activity activity) {
        // A false answer hides the offer. It does not change whether ads are on.
        return RemoteConfig.isEnabled(activity, "ad_reward_remove_ads");
    }

    public static boolean isAdEnabled(Activity activity) {
        return AdBase.isAdEnabledFor(activity);
    }

    /**
     * With ads on, shows the rewarded video and turns the ads off once its reward is verified; with
     * ads off, turns them on again.
     */
    public static void onRemoveAdsClicked(final Activity activity) {
        // With ads already off, the click turns them back on at once, without a video.
        if (!isAdEnabled(activity)) {
            AppSettings.putBoolean(activity, "ads_enabled", true);
            return;
        }
        AdBase ad = AdBase.create();
        // mode 0 loads no banner or interstitial; loadAd only attaches the activity the video needs
        ad.setAdMode(0);
        ad.loadAd(activity);
        // Only onComplete turns the ads off. onResult leaves them as they are.
        ad.loadRewardAd(new AdCallback<Object>() {
            @Override
            public void onResult(Object result) {
                // skipped, or closed without a verified reward: the ads stay
            }

            @Override
            public void onComplete() {
                AppSettings.putBoolean(activity, "ads_enabled", false);
                // Ads are off by now, so the exit interstitial is disarmed within this run.
                updateAdState(activity);
            }
        });
    }

    /**
     * With ads off, disarms the exit interstitial that was armed at start.
     */
    public static void updateAdState(Activity activity) {
        if (!isAdEnabled(activity)) {
            // Only ever cleared here. Turning ads back on does not set it again.
            GlobalFlags.enabledFlag = false;
        }
    }
}

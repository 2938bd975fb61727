/*
 * Drives the Pangle open ad SDK (TTAdSdk) for banners, full-screen interstitial videos, splash and
 * reward videos, on top of AdBase. init sets up the SDK. Each load method builds a TTAdNative from
 * the attached activity, so attachActivity or loadAd must come before it. Loads are asynchronous:
 * listener callbacks store results in fields (bannerAd, fullScreenAd, rewardAd) or place views
 * into adContainer and splashContainer. showInterstitial consumes fullScreenAd under the static
 * GlobalFlags.enabledFlag. The reward flow hands off to RewardLoadListener and
 * RewardInteractionListener, which share this object's rewardVerified and activity.
 */
package com.bratebex.manager.font.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bratebex.manager.font.GlobalFlags;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.f.AdCallback;
import com.bratebex.manager.font.util.AppLogger;

import java.util.List;

public class PangleAd extends AdBase {


    /**
     * Set by loadInterstitial and checked by showInterstitial as a sign that an interstitial load
     * was started.
     */
    private TTAdNative adNative;
    /**
     * The ready interstitial, filled by the load listener and cleared by showInterstitial once
     * shown, so that method shows each loaded ad at most once.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private TTNativeExpressAd bannerAd;
    private FrameLayout splashContainer;
    /**
     * Package-visible so RewardLoadListener can store the loaded video and
     * RewardInteractionListener can read and write rewardVerified.
     */
    TTRewardVideoAd rewardAd;
    /**
     * Result of onRewardVerify for the current reward video, read by RewardInteractionListener
     * when the video closes.
     */
    boolean rewardVerified;

    @Override
    protected void setGlobalAdShown() {
        super.setGlobalAdShown();
    }

    @Override
    public void release() {
        super.release();
        destroyViews();
    }

    /**
     * Destroys the SDK banner and drops the interstitial and reward references; release reaches
     * this through super.release() and again directly.
     */
    @Override
    protected void destroyViews() {
        super.destroyViews();
        if (bannerAd != null) bannerAd.destroy();
        if (fullScreenAd != null) fullScreenAd = null;
        if (rewardAd != null) rewardAd = null;
    }

    @Override
    public boolean showInterstitial() {
        // Shows only when GlobalFlags.enabledFlag is set and a full-screen video has arrived;
        // otherwise it returns false and changes nothing.
        if (GlobalFlags.enabledFlag) {
            if (adNative != null && fullScreenAd != null) {
                fullScreenAd.showFullScreenVideoAd(activity);
                // Both the ad and the flag are consumed, so a second call returns false until
                // another load finishes and the flag is set again.
                fullScreenAd = null;
                GlobalFlags.enabledFlag = false;
                return true;
            }
            return false;
        } else
            return false;
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(450, 120)
                .build();

        TTAdManager adManager = TTAdSdk.getAdManager();
        // A separate TTAdNative is made from the attached activity on each call. The banner is not
        // shown here; it is shown only after its render succeeds in bindBannerListener.
        TTAdNative bannerNative = adManager.createAdNative(activity);
        bannerNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.logError("ttad", "loadBannerExpressAd Error:" + code + message);
                // release() may null adContainer before this callback arrives.
                if (adContainer != null) adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves the container as it was.
                if (list == null || list.size() == 0) return;
                bannerAd = list.get(0);
                // 30 * 1000 gives a slide interval of 30000 ms, that is 30 seconds.
                bannerAd.setSlideIntervalTime(30 * 1000);
                bindBannerListener(bannerAd);
                // Render is asynchronous, so the listener bound on the line before must already be
                // in place to receive onRenderSuccess.
                bannerAd.render();
            }
        });
    }

    @Override
    public void loadRewardAd(AdCallback callback) {
        super.loadRewardAd(callback);
        // Loading and showing happen back to back: RewardLoadListener shows the video on
        // this.activity as soon as it loads.
        TTAdNative rewardNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setRewardName("金币")
                .setRewardAmount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("1")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Cleared before the load so a verification left from an earlier reward video cannot count
        // for this one.
        rewardVerified = false;
        rewardNative.loadRewardVideoAd(adSlot, new RewardLoadListener(this, callback));
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // The controller answers false to each of the three queries it overrides, so the SDK is
        // told not to use location or write external storage, and false for alist.
        TTCustomController ttCustomController = new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }
        };

        // With asyncInit(true) the SDK starts in the background; success and failure are only
        // logged, so callers are not told of a failed init.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .appName(AppUtils.getAppName())
                        .titleBarTheme(0)
                        .allowShowNotify(true)
                        .debug(false)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .asyncInit(true)
                        .customController(ttCustomController)//使用自定义的Controller对SDK进行配置
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        AppLogger.logDebug("ttad", "TTAdSdk init success");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        AppLogger.logDebug("ttad", "TTAdSdk init fail:" + code + msg);
                    }
                });
        // Init ends by dropping any ad this instance still holds.
        destroyViews();
    }

    @Override
    public void loadSplash(Activity activity, final AdCallback<Object> callback) {
        super.loadSplash(activity, callback);
        // When the layout has no splash_container, the callback fires at once with null, so the
        // caller can move on without an ad.
        splashContainer = activity.findViewById(R.id.splash_container);
        if (splashContainer == null) {
            AppLogger.logDebug("ttad", "mSplashContainer == null");
            if (callback != null)
                callback.onResult(null);
            return;
        }
        AppLogger.logDebug("ttad", "TTAdloader loadSplash");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Error, timeout after the 3000 ms limit, skip and time-over each report onResult(null). A
        // successful load does not call back until the splash ends, and clicks never do.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLogger.logDebug("ttad", "onError:" + message);
                if (callback != null)
                    callback.onResult(null);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                AppLogger.logDebug("ttad", "onSplashAdLoad:");
                // splashContainer is a field, so a later loadSplash on a layout without the
                // container can set it to null before this callback arrives.
                if (splashContainer == null) return;

                View view = ttSplashAd.getSplashView();
                // Old contents are removed and the container made visible before the splash view
                // is added, so only one splash view is inside it.
                splashContainer.removeAllViews();
                splashContainer.setVisibility(View.VISIBLE);
                splashContainer.addView(view);
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onAdSkip() {
                        if (callback != null)
                            callback.onResult(null);
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (callback != null)
                            callback.onResult(null);
                    }
                });
            }

            @Override
            public void onTimeout() {
                AppLogger.logDebug("ttad", "onTimeout:");
                if (callback != null)
                    callback.onResult(null);
            }
        }, 3000);
    }

    private void bindBannerListener(TTNativeExpressAd bannerAd) {
        // Only render success touches the container; a failed render leaves any earlier banner in
        // place.
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    // Clearing first replaces the previous banner instead of stacking views.
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            }

            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }
        });
    }

    @Override
    public void loadInterstitial(final AdCallback<Object> callback) {
        super.loadInterstitial(callback);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_INTERSTITIAL_CODE_ID")
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        // Stored in the field so showInterstitial can tell a load was requested; each call
        // replaces it.
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Load errors are only logged: the callback is not told, and fullScreenAd keeps any
        // earlier ad.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.eTag("NewInters", "onError:" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.dTag("NewInters", "onFullScreenVideoAdLoad," + ttFullScreenVideoAd.toString());
                // The new ad replaces any unshown one; the callback passed in is called only when
                // the user closes or skips this ad.
                fullScreenAd = ttFullScreenVideoAd;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // A skip is followed by close; the caller hears of the end once.
                    boolean completed;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.dTag("NewInters", "onAdClose");
                        // Nothing is reported while the host activity is finishing.
                        if (activity.isFinishing() || completed) return;
                        completed = true;
                        if (callback != null) callback.onComplete();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.dTag("NewInters", "onSkippedVideo");
                        if (activity.isFinishing() || completed) return;
                        completed = true;
                        if (callback != null) callback.onComplete();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.dTag("NewInters", "onFullScreenVideoCached()," + ttFullScreenVideoAd.toString());
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.dTag("NewInters", "onFullScreenVideoCached");
            }
        });
    }
}

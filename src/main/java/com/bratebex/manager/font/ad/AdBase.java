/*
 * Decides, loads and tracks ads for an activity through a base class whose hooks do nothing, while
 * the factory create() returns a PangleAd. An instance is used in order: attach an activity,
 * choose a container, then call loadAds. loadAds checks the "ads_enabled" setting and the adFlags
 * bits before calling the banner and interstitial hooks. The static helpers each build a fresh
 * instance, so they see only state kept outside instances: GlobalFlags.enabledFlag,
 * InitApp.splashAdShown, AppSettings and RemoteConfig. The two splash helpers read remote config
 * switches and open SplashActivity when one is on.
 */
package com.bratebex.manager.font.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.bratebex.manager.font.GlobalFlags;
import com.bratebex.manager.font.InitApp;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.f.AdCallback;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.ui.activity.SplashActivity;
import com.bratebex.manager.font.util.AppLogger;

public class AdBase {

    /**
     * Host activity, set by attachActivity and read through getApplicationContext by loadAds and
     * isAdEnabled, so it must be attached before either; release sets it back to null.
     */
    protected Activity activity;
    /**
     * Where a banner is placed; while it is null, loadAds skips the banner.
     */
    protected ViewGroup adContainer;
    // 位标志：2 = banner，4 = 插屏
    protected int adFlags = 2;

    protected AdBase() {
    }

    /**
     * Every instance, including those built by the static helpers below, is a PangleAd.
     */
    public static AdBase create() {
        return new PangleAd();
    }

    /**
     * Each static helper from here on builds a throwaway instance, attaches the activity and calls
     * one method, so nothing that instance loads or tracks outlives the call.
     */
    public static int queryAdMode(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        return smartAd.getAdMode();
    }

    public static boolean canShowBanner(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        return smartAd.isBannerReady();
    }

    public static boolean canShowInterstitial(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        return smartAd.isInterstitialReady();
    }

    public static void markAdShown(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        smartAd.setGlobalAdShown();
    }

    public static boolean isAdEnabledFor(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        return smartAd.isAdEnabled();
    }

    public static void destroyAd(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        smartAd.onStop();
    }

    public static void resumeAd(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        smartAd.onResume();
    }

    public static void pauseAd(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        smartAd.onPause();
    }

    public static void finishAd(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        smartAd.onFinish();
    }

    public boolean showInterstitial() {
        throw null;
    }

    /**
     * Looks up container_ad in the fragment's view rather than the activity's, then loads whatever
     * adFlags allows; a fragment not yet attached to an activity gets nothing.
     */
    public void loadInFragment(Fragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null)
            return;

        attachActivity(activity);
        ViewGroup adContainer = view.findViewById(R.id.container_ad);
        setContainer(adContainer);
        loadAds();
    }

    /**
     * 根据远程配置决定是否打开闪屏广告页
     *
     * @return 是否已经显示启动广告
     */
    public static boolean showStartSplash(Activity activity) {

        boolean showSplashAd = RemoteConfig.getBoolean("ad_splash_startapp", false);
        // Logs the old value of InitApp.splashAdShown, then marks it true whether or not the
        // splash page opens.
        AppLogger.logDebug("application", "showSplashAd:" + showSplashAd + ",isShowedStartSplash:" + InitApp.splashAdShown);
        InitApp.splashAdShown = true;
        if (showSplashAd) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            return true;
        } else
            return false;
    }

    /**
     * 根据远程配置决定是否打开闪屏广告页
     *
     * @return 是否已打开闪屏广告页
     */
    public static boolean showTaskStartAd(Activity activity) {

        // Unlike showStartSplash, this leaves InitApp.splashAdShown untouched.
        boolean showTaskStartAd = RemoteConfig.getBoolean("ad_splash_task_start", false);
        AppLogger.logDebug("application", "showTaskStartAd:" + showTaskStartAd);
        if (showTaskStartAd) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            return true;
        } else
            return false;
    }

    public static boolean checkAdReady(Activity activity) {
        AdBase smartAd = create();
        smartAd.attachActivity(activity);
        return smartAd.isAdReady();
    }

    protected void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * With adFlags 6, both 6 & 2 and 6 & 4 are non-zero, so a banner loads when a container is set
     * and an interstitial loads when GlobalFlags.enabledFlag is true; with the default 2 only the
     * banner is tried. A missing ads_enabled setting counts as true.
     */
    protected void loadAds() {
        if (!AppSettings.getBoolean(activity.getApplicationContext(), "ads_enabled", true)) {
            return;
        }

        if (adContainer != null && (adFlags & 2) != 0) {
            loadBanner();
        }

        // The interstitial waits for GlobalFlags.enabledFlag, which setGlobalAdShown sets and a
        // shown interstitial clears.
        if ((GlobalFlags.enabledFlag && (adFlags & 4) != 0)) {
            loadInterstitial(null);
        }
    }

    public void init(Context context) {
    }

    public void loadBanner() {
    }

    public void loadInterstitial(AdCallback<Object> callback) {
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * This static flag is shared by all instances and gates both loading and showing
     * interstitials.
     */
    protected void setGlobalAdShown() {
        GlobalFlags.enabledFlag = true;
    }

    /**
     * Uses the same ads_enabled test as loadAds, with a missing setting counting as enabled.
     */
    protected boolean isAdEnabled() {
        if (!AppSettings.getBoolean(activity.getApplicationContext(), "ads_enabled", true)) {
            return false;
        } else {
            return true;
        }
    }

    protected void onStop() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onFinish() {
    }

    /**
     * Subclass views are destroyed first, then the container is emptied and dropped; after this
     * the instance needs a new attachActivity before it loads again.
     */
    public void release() {
        destroyViews();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        activity = null;
    }

    protected void destroyViews() {
    }

    public void setAdMode(int flags) {
        this.adFlags = flags;
    }

    /**
     * The container is looked up only when banner bit 2 is set. Otherwise adContainer keeps its
     * earlier value, which is null on a new instance, and loadAds then skips the banner.
     */
    public void loadAd(Activity activity) {
        if (activity == null)
            return;

        attachActivity(activity);

        if ((adFlags & 2) != 0) {
            ViewGroup adContainer = activity.findViewById(R.id.container_ad);
            setContainer(adContainer);
        }
        loadAds();
    }

    protected void setContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    /**
     * The base version only logs and never calls the callback; PangleAd overrides it.
     */
    public void loadSplash(Activity activity, AdCallback<Object> callback) {
        LogUtils.dTag("ad", "SmartAd loadSplash");
    }

    protected boolean isBannerReady() {
        return false;
    }

    protected boolean isInterstitialReady() {
        return false;
    }

    protected int getAdMode() {
        return 0;
    }

    public void loadRewardAd(AdCallback callback) {
    }
}

/*
 * Application subclass that sets up utility libraries, analytics, the image picker's displayer and
 * ad display hooks when the process starts. Analytics and ad SDK setup depend on the
 * papers_agreed1000003 setting: without it only a pre-initialization runs. Activity callbacks keep
 * currentActivity pointing at the latest started or resumed activity. A process lifecycle observer
 * uses that activity to show a splash ad on the first foregrounding and a task-start ad
 * afterwards, guarded by the same setting and two static flags.
 */
package com.bratebex.manager.font;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.BusRegistry;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.ui.activity.IndexActivity;
import com.bratebex.manager.font.ui.activity.SplashActivity;
import com.bratebex.manager.font.util.AppLogger;
import com.bratebex.manager.font.util.DeviceUtils;
import com.bratebex.manager.font.util.MediaImageUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import lib.image.picker.api.ImageDisplayer;
import lib.image.picker.api.ImageLoader;

public class InitApp extends Application {
    /**
     * Null until onCreate assigns it, so getAppContext returns null before then.
     */
    private static Context appContext;
    /**
     * The observer reads these two flags to choose between the splash ad and the task-start ad;
     * nothing in this class sets them.
     */
    public static boolean splashAdShown;
    public static boolean taskStartAdShown;
    /**
     * Last activity seen started or resumed; null after any activity stops.
     */
    private Activity currentActivity;

    private void initActivityCallbacks() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // getTargetState() is STARTED for both ON_START and ON_PAUSE, so this block can
                // run on either event.
                if (event.getTargetState() == Lifecycle.State.STARTED) {
                    if (currentActivity == null) return;
                    // No ad is shown over the splash screen or over UtilsTransActivity.
                    if (!(currentActivity instanceof SplashActivity)
                            && !(currentActivity instanceof UtilsTransActivity)) {
                        if (!AppSettings.getBoolean(getAppContext(), "papers_agreed1000003", false))
                            return;
                        // Example: with splashAdShown false the splash ad shows; once it is true
                        // and taskStartAdShown is false, the task-start ad shows; with both true
                        // nothing is shown.
                        if (!splashAdShown) {
                            AppLogger.logDebug("application", "启动APP，展示开屏广告");
                            AdBase.showStartSplash(currentActivity);
                        } else if (!taskStartAdShown) {
                            AppLogger.logDebug("application", "返回到APP，展示TaskStartAd广告");
                            AdBase.showTaskStartAd(currentActivity);
                        }
                    }
                }
                // Reached only when the checks above did not return early; the class name stays
                // empty when no activity is tracked.
                String activity = "";
                if (currentActivity != null)
                    activity = currentActivity.getLocalClassName();
                AppLogger.logDebug("application onStateChanged:" + event.getTargetState().toString() + ";activity:" + activity);
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Cleared on any stop, so when one activity stops after the next has resumed, the
                // field stays null until another start or resume.
                currentActivity = null;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static void initUM() {
        AppLogger.logDebug("UM", "initUM");
        UMConfigure.init(getAppContext(), "YOUR_UMENG_APPKEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAnalytics() {
        UMConfigure.setLogEnabled(false);
        // 未同意条款时只做预初始化
        if (!AppSettings.getBoolean(this, "papers_agreed1000003", false)) {
            AppLogger.logDebug("UM", "preInit");
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "huawei");
        } else {
            // initUM and the ad SDK init run only if the setting is already true when the process
            // starts.
            initUM();
            // 加载广告
            AdBase.create().init(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LogUtils.getConfig().setLogSwitch(false);
        // Routes messages posted under SplashActivity.BUS_TAG to IndexActivity.onMsgEvent(String)
        // on the main thread.
        BusRegistry.register(SplashActivity.BUS_TAG, IndexActivity.class, "onMsgEvent", String.class,
                BusUtils.ThreadMode.MAIN);
        // 打印日志开关
        AppLogger.setEnabled(false);
        // Assigned before RemoteConfig.init and initAnalytics, so getAppContext is non-null when
        // initUM passes it to UMConfigure.init.
        appContext = getApplicationContext();
        RemoteConfig.init();
        GlobalFlags.agreedFlag = DeviceUtils.readAgreedFlag(appContext);
        initAnalytics();

        ImageLoader.getInstance().setImageDisplayer(new ImageDisplayer() {
            @Override
            public void display(Context context, String path, ImageView imageView) {
                AppLogger.logDebug("img", "path:" + path);
                Uri uri = MediaImageUtils.findImageUri(getAppContext(), path);
                // Picasso requires a resize before centerInside, so the image is scaled to fit
                // within the two dimension resources.
                Picasso.get().load(uri).resizeDimen(R.dimen.normal_copy_img_width, R.dimen.normal_copy_img_height).centerInside().into(imageView);
            }
        });
        initActivityCallbacks();
    }

    /**
     * 获取全主Context
     *
     * @return context
     */
    public static Context getAppContext() {
        return appContext;
    }
}

/*
 * Hosts three tab fragments (online fonts, local fonts and main menu) in a ViewPager whose
 * TabPagerAdapter reads from the tabs list. Tab clicks and page swipes both go through selectTab,
 * which keeps currentIndex and calls the fragments' onStart and onDestroyView directly to mark
 * which page is visible. The activity's onStart, onStop and onActivityResult forward to the
 * current tab. The back key tries an exit interstitial ad before leaving, and a permission result
 * with request code 6 sends the user to the app's settings if storage write access is missing.
 */
package com.bratebex.manager.font.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.bratebex.manager.font.InitApp;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.i.RootShell;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.bratebex.manager.font.fragment.BaseFontFragment;
import com.bratebex.manager.font.fragment.LocalFontFragment;
import com.bratebex.manager.font.fragment.MainMenuFragment;
import com.bratebex.manager.font.fragment.OnlineFontListFragment;
import com.umeng.analytics.MobclickAgent;
import com.bratebex.manager.font.R;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity  {

    private static final String TAG = MainActivity.class.getSimpleName();
    private Context appContext;

    private ViewPager viewPager;

    /**
     * Reads pages from the tabs list, where each index equals the pager position and the tab
     * view's tag.
     */
    private TabPagerAdapter pagerAdapter;

    // 菜单
    private ArrayList<TabHolder> tabs = new ArrayList<TabHolder>();

    // 当前选中的tab
    private int currentIndex = -1;

    // ------ 点击某个tab ------

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // The tag is the tab's index, set in initTabs.
            Integer idx = (Integer) v.getTag();
            if (idx != null) {
                selectTab(idx);
            }
        }
    };

    /**
     * Does nothing if the index is already current; otherwise the new tab gets onStart and the
     * previous one gets onDestroyView, and every tab's selected state is updated. For example,
     * from 0 to 2: tab 2 starts, tab 0 has its view destroyed, and tab 1 is only deselected. On
     * the first call currentIndex is -1, so nothing is destroyed.
     */
    private void selectTab(int index) {
        if (currentIndex == index) {
            return;
        }

        for (int i = 0; i < tabs.size(); i++) {
            TabHolder tab = tabs.get(i);
            if (i == index) {
                tab.fragment.onStart();
                tab.tabView.setSelected(true);
            } else {
                if (i == currentIndex) {
                    tab.fragment.onDestroyView();
                }
                tab.tabView.setSelected(false);
            }
        }
        // currentIndex is updated before setCurrentItem, so the listener's call back in stops at
        // the guard.
        currentIndex = index;
        viewPager.setCurrentItem(index);
    }

    // ------ 左右滑动选页 ------

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // A swipe runs the same path as a tab click.
            selectTab(position);
        }
    };

    private AdBase adManager = AdBase.create();

    private void initAnalytics() {
        try {
            // The root shell's debug output is switched off at startup; any exception in this setup
            // is swallowed so analytics cannot block launch.
            RootShell.debugMode = false;

            // 友盟统计配置
            MobclickAgent.setDebugMode(false);
            // Runs inside the same try, so any failure here is also swallowed.
            AdBase.markAdShown(this);
        } catch (Exception e) {
        }
    }

    private void initTabs() {
        viewPager = this.findViewById(R.id.fm_content);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before the tabs are added, and selectTab(0) later calls
        // setCurrentItem with the pager already listening.
        viewPager.setOnPageChangeListener(pageChangeListener);

        TabHolder tab;

        // tab 1. 在线字体
        tab = new TabHolder();
        tab.fragment = new OnlineFontListFragment();
        tab.tabView = this.findViewById(R.id.tab_online_fonts);
        tab.tabView.setOnClickListener(tabClickListener);
        tab.tabView.setTag(0);
        // Tabs are inserted at positions 0, 1 and 2 in order, matching the tags set on their
        // views.
        tabs.add(0, tab);

        // tab 2. 本地字体
        tab = new TabHolder();
        tab.fragment = new LocalFontFragment();
        tab.tabView = this.findViewById(R.id.tab_local_fonts);
        tab.tabView.setOnClickListener(tabClickListener);
        tab.tabView.setTag(1);
        tabs.add(1, tab);

        // tab 3. 主界面
        tab = new TabHolder();
        tab.fragment = new MainMenuFragment();
        tab.tabView = this.findViewById(R.id.tab_main_menu);
        tab.tabView.setOnClickListener(tabClickListener);
        tab.tabView.setTag(2);

        tabs.add(2, tab);
        this.selectTab(0);
        // Tells the pager the list now holds three pages.
        pagerAdapter.notifyDataSetChanged();

        // 初始化广告支持
        boolean adEnabled = RemoteConfig.getBoolean("ad_interstitial_exit_app", false);
        // The remote exit-ad flag chooses ad mode 4 or 0, and the flag defaults to false.
        adManager.setAdMode(adEnabled ? 4 : 0);
        adManager.loadAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 传递给当前tab
        try {
            // With currentIndex at -1 or an out-of-range index, get throws and forwarding is
            // skipped; the superclass call always runs.
            TabHolder tab = tabs.get(currentIndex);
            tab.fragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            //no op
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // ---------- 生命周期 ----------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this.getApplicationContext();
        ProcessExitMonitor.getInstance(appContext).register(TAG);

        // The cast relies on getApplicationContext returning the Application; the utilcode library
        // is initialised before the layout and tabs are set up.
        Utils.init((Application) appContext);

        setContentView(R.layout.activity_main);
        this.initAnalytics();
        this.initTabs();

        // 重置状态
        InitApp.taskStartAdShown = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are released after the superclass teardown, and then an analytics event records
        // whether ads are enabled for this activity.
        adManager.release();

        AdBase.destroyAd(this);

        MobclickAgent.onEvent(appContext, "property_ads_enabled", AdBase.isAdEnabledFor(this)? "true" : "false");

        ProcessExitMonitor.getInstance(appContext).unregister(TAG);
    }

    // ---------- 退出提示 ----------

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same back handling as the preview screen: an interstitial ad, if shown, consumes the
        // back press; otherwise the activity goes back with the reverse transition.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (adManager.showInterstitial()) {
                    return true;
                }
                super.onBackPressed();
                overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_next_out);
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only WRITE_EXTERNAL_STORAGE is checked, whatever the permissions array holds; if it is
        // missing, a toast appears, the app details settings open, and this activity finishes.
        if (requestCode == 6) {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.onStartPrepare();

        TabHolder tab;
        try {
            // The current tab is restarted whenever the activity becomes visible; an invalid index
            // is silently ignored.
            tab = tabs.get(currentIndex);
            tab.fragment.onStart();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        TabHolder tab;
        try {
            tab = tabs.get(currentIndex);
            // Mirrors onStart: the visible tab's view is destroyed before the activity stops.
            tab.fragment.onDestroyView();
        } catch (Exception e) {
        }
        super.onStop();
    }

    private void onStartPrepare() {
    }

    // ---------- Tab的内容定义 ----------

    private class TabHolder {

        /**
         * Pairs each fragment with its clickable tab view; selectTab drives both.
         */
        BaseFontFragment fragment;
        RelativeLayout tabView;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance held in the list, so the pager and selectTab act
            // on one object per tab.
            return tabs.get(position).fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }
}

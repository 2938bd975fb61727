/*
 * Menu screen whose rows open other activities, external apps or dialogs, all routed through one
 * click handler keyed by view id. setupViews decides which rows are shown or clickable from ad
 * availability, a remote switch and a stored preference. onCreateView then creates and configures
 * the banner helper. The handler acts only while the fragment is attached to a MainActivity, and
 * most in-app launches are followed by the same slide animation. Settings are read through the
 * application context saved in onAttach.
 */
package com.bratebex.manager.font.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ad.AdBase;
import com.bratebex.manager.font.prefs.PrefsHelper;
import com.bratebex.manager.font.h.a.RemoteConfig;
import com.bratebex.manager.font.ui.activity.FeedBackActivity;
import com.bratebex.manager.font.ui.activity.MainActivity;
import com.bratebex.manager.font.ui.activity.RootHelpActivity;
import com.bratebex.manager.font.ui.activity.ThanksActivity;
import com.bratebex.manager.font.ui.activity.WebPageActivity;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.dialog.AboutDialog;
import com.bratebex.manager.font.dialog.DownloadDialog;

public class MainMenuFragment extends BaseFontFragment implements View.OnClickListener {

    /**
     * Created in onCreateView, so it stays null if no view was ever built; onDestroy checks for
     * that.
     */
    private AdBase adHelper = null;
    /**
     * Application context from onAttach, used for preferences, package checks and launches.
     */
    private Context context;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.release();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
    }


    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Ignores clicks when there is no host activity or the host is not a MainActivity.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof MainActivity)) {
            return;
        }

        switch (view.getId()) {

        // Hands the activity to the ad helper, then applies the slide animation.
        case R.id.menu_show_ad:
            AdBase.pauseAd(activity);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;

        // Opens the store page through a market URI for the package named by the
        // "get_pro_edition_package" preference, or a built-in name when that is empty; any
        // failure, such as no app handling the URI, is swallowed and the tap does nothing.
        case R.id.menu_get_pro_edition:
            try {
                String packageName = PrefsHelper.readPref(context,
                        "get_pro_edition_package");
                if (TextUtils.isEmpty(packageName)) {
                        packageName = "com.fontapp.manager.font.pro";
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + packageName)));
            } catch (Exception ignored) {
            }
            break;

        case R.id.menu_send_feedback:
            startActivity(new Intent(activity, FeedBackActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;

        case R.id.menu_root_now:
            startActivity(new Intent(activity, RootHelpActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;

        // Launches the app named by "root_now_package" if it is installed. Otherwise it tries a
        // fixed fallback list in order and launches the first installed entry, and shows the
        // download dialog only when none is found.
        case R.id.menu_download_zhiqu_root:
            String packageName = PrefsHelper.getString(context, "root_now_package", "com.zhiqupk.root");
            if (AndroidUtils.isPackageInstalled(context, packageName)) {
                AndroidUtils.launchApp(context, packageName);
            } else {
                // The names are split on ';', and empty pieces are skipped below.
                String[] packageList =
                        ("com.kingroot.RushRoot;"
                                + "com.kingroot.kinguser;"
                                + "com.zhiqupk.root;"
                                + "com.qihoo.permroot;"
                                + "com.baidu.easyroot").split(";");
                for (String item : packageList) {
                    if (TextUtils.isEmpty(item)) continue;
                    if (AndroidUtils.isPackageInstalled(context, item)) {
                        AndroidUtils.launchApp(context, item);
                        // Returning here ends onClick, so the download dialog is skipped.
                        return;
                    }
                }
                new DownloadDialog(activity).show();
            }
            break;

        case R.id.menu_del_ads:
            AdBase.finishAd(activity);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;

        case R.id.menu_backup_restore:
            startActivity(new Intent(activity, ThanksActivity.class));
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;

        // Braces give each web-page case its own intent variable; the page address travels under
        // "extra_url".
        case R.id.menu_copyright: {
            final Intent intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("extra_url",
                    "http://www.fontapp.example/wp-content/uploads/privacy_policy_font.html");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;
        }

        case R.id.menu_terms_service: {
            final Intent intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("extra_url",
                    "http://www.fontapp.example/wp-content/uploads/terms_service_font.html");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;
        }

        // Finishing the host activity closes the screen that holds this menu.
        case R.id.menu_exit:
            activity.finish();
            break;

        default:
            break;
        }
    }


    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }


    /**
     * Sets each row's visibility and click wiring. Rows whose condition fails are hidden, except
     * the pro-edition row, which is made visible and clickable only when "get_pro_edition_enable"
     * is true and otherwise keeps its layout visibility.
     */
    private void setupViews(View rootView) {

        // action bar
        final ActionBar actionBar = rootView.findViewById(R.id.action_bar);
        actionBar.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    AboutDialog.showAbout(activity);
                }
            }
        });

        // Shown only when the remote "root_now" switch is on, but the click listener is set either
        // way.
        rootView.findViewById(R.id.menu_download_zhiqu_root).setVisibility(
                RemoteConfig.isEnabled(context, "root_now") ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.menu_download_zhiqu_root).setOnClickListener(this);

        // Each ad row gets a listener only if the helper allows that kind of ad; otherwise the row
        // is hidden.
        if (AdBase.canShowBanner(getActivity())) {
            rootView.findViewById(R.id.menu_show_ad).setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.menu_show_ad).setVisibility(View.GONE);
        }
        if (AdBase.canShowInterstitial(getActivity())) {
            rootView.findViewById(R.id.menu_del_ads).setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.menu_del_ads).setVisibility(View.GONE);
        }

        if (PrefsHelper.getBoolean(context, "get_pro_edition_enable", false)) {
            rootView.findViewById(R.id.menu_get_pro_edition).setOnClickListener(this);
            rootView.findViewById(R.id.menu_get_pro_edition).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.menu_send_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.menu_root_now).setOnClickListener(this);
        rootView.findViewById(R.id.menu_backup_restore).setOnClickListener(this);
        rootView.findViewById(R.id.menu_install_cm_theme).setOnClickListener(this);
        rootView.findViewById(R.id.menu_backup_restore).setOnClickListener(this);
        rootView.findViewById(R.id.menu_copyright).setOnClickListener(this);
        rootView.findViewById(R.id.menu_terms_service).setOnClickListener(this);
        rootView.findViewById(R.id.menu_exit).setOnClickListener(this);
    }


    /**
     * The ad helper is created here before setupViews; its mode is 2 when the remote
     * "ad_banner_mainmenu" flag is true, otherwise 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        adHelper = AdBase.create();
        final View view = inflater.inflate(R.layout.menu_fragment, container, false);
        setupViews(view);
        final boolean showMainMenuAd = RemoteConfig.getBoolean("ad_banner_mainmenu", false);
        adHelper.setAdMode(showMainMenuAd ? 2 : 0);
        adHelper.loadInFragment(this, view);
		
        // A visibility call that came before the view existed is replayed now that the view is
        // built.
        isViewCreated = true;
        if (isFragmentVisible) {
            onFragmentVisible();
        }
		
        return view;
    }
}

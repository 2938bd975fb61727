/*
 * Covers the launcher screen that gates first use behind two check boxes. On a first launch the
 * agreement text is shown. Agreeing with one box checked only opens a hint dialog; it records
 * nothing and starts nothing. With both boxes checked it stores a flag in smart_pref, starts the
 * main screen and finishes, and later launches skip the agreement view. The second test serves a
 * remote-config file from a StubServer that switches on the start-up splash ad. It then follows
 * the launcher through the splash activity to the main screen once the looper has advanced three
 * seconds.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.h.a.RemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/**
 * With lazy loading, the application is created only on the first
 * RuntimeEnvironment.getApplication call. This lets the second test start its server before the
 * app starts and fetches its remote switches.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IndexActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IndexActivity launch() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Reads the flag that the agree button writes; it is false while the key is absent, as on a
     * first launch.
     */
    private static boolean agreed(Application app) {
        return app.getSharedPreferences("smart_pref", 0).getBoolean("papers_agreed1000003", false);
    }

    /**
     * Creating the application here, then clearing utilcode's shared preferences, stops one test's
     * stored state from making the next launch look like a later one.
     */
    private static Application install() {
        Application app = RuntimeEnvironment.getApplication();
        // utilcode keeps its preferences object across the tests of a run
        SPUtils.getInstance().clear();
        return app;
    }

    @Test
    public void firstLaunchNeedsBothBoxesThenLaterLaunchesGoStraightOn() {
        Application app = install();
        IndexActivity index = launch();
        assertTrue(((TextView) index.findViewById(R.id.tvProtoIndication)).getText().toString()
                .contains("Privacy Policy"));

        ((CheckBox) index.findViewById(R.id.cbPrivacy)).setChecked(true);
        index.findViewById(R.id.btnAgree).performClick();
        // The hint appears in a dialog, so its text is read from the latest shown dialog rather
        // than from the activity.
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(app.getString(R.string.protocolIndication_hint), hint.getText().toString());
        assertFalse(agreed(app));
        // With one box checked, nothing is started, so the queue of started activities is still
        // empty.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((CheckBox) index.findViewById(R.id.cbServer)).setChecked(true);
        index.findViewById(R.id.btnAgree).performClick();
        // Runs the main-looper work the click queued, so the stored flag, the started activity and
        // the finish are all visible.
        ShadowLooper.idleMainLooper();
        assertTrue(agreed(app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(index.isFinishing());

        IndexActivity again = launch();
        // The agreement view is not shown on a later launch, so the button lookup gives null and
        // the main screen is started straight away.
        assertNull(again.findViewById(R.id.btnAgree));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServedSplashSwitchShowsTheSplashAdBeforeTheMainScreen() throws Exception {
        // Files are served with the first path segment as the host, so the app's config request to
        // that host is answered with this JSON.
        TestFiles.text(folder.getRoot(), "assets.example/ad_conf/com.bratebex.manager.font/huawei_1000003.json",
                "{\"ad_splash_startapp\": \"true\"}");
        StubServer server = new StubServer(folder.getRoot()).start();
        try {
            // the app starts, and fetches its remote switches, with the server up
            Application app = install();
            // Waits until the fetched switch reads true, so the launch below sees the served value
            // rather than the default false.
            TestFiles.waitFor(() -> RemoteConfig.getBoolean("ad_splash_startapp", false));
            IndexActivity index = launch();
            ((CheckBox) index.findViewById(R.id.cbPrivacy)).setChecked(true);
            ((CheckBox) index.findViewById(R.id.cbServer)).setChecked(true);
            index.findViewById(R.id.btnAgree).performClick();
            ShadowLooper.idleMainLooper();

            // With the switch on, agreeing starts the splash activity instead of the main screen.
            Intent splash = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
            // The splash is built from the very intent the launcher sent, so any extras in that
            // intent reach it.
            SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
            ShadowLooper.idleMainLooper();
            ViewGroup container = splashActivity.findViewById(R.id.splash_container);
            assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
            // While the ad shows, nothing else has been started; the main screen waits for the ad
            // to end.
            assertNull(shadowOf(app).getNextStartedActivity());

            // the ad's time is over: the splash closes and the waiting launcher goes on
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertTrue(splashActivity.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(index.isFinishing());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running for
            // later tests.
            server.stop();
        }
    }
}

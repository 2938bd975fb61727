/*
 * Drives DownloadDialog end to end under Robolectric, against a StubServer that serves files from
 * a temporary "www" folder laid out by host and path. setUp points the local font path preference
 * at a temporary folder, starts the server and shows the dialog over a ThanksActivity. Each test
 * then clicks the dialog's buttons and polls until the dialog dismisses itself. The checks cover
 * the saved file, named by the MD5 hex of the URL, the install intent, the toasts and the leftover
 * .tmp part.
 */
package com.bratebex.manager.font.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bratebex.manager.font.AppHost;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ui.activity.ThanksActivity;
import com.bratebex.manager.font.util.AndroidUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    /**
     * serveApk writes the served file under www at this URL's host and path.
     */
    private static final String URL = "https://files.example/recommend/root.apk";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private StubServer server;
    private File localDir;
    private Application app;
    private DownloadDialog dialog;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.resetFileProvider();
        localDir = temp.newFolder("local");
        // The stored folder ends with a slash, and localApk looks for the expected file inside the
        // same folder.
        app.getSharedPreferences("smart_pref", 0).edit()
                .putString("settings_font_local_path", localDir.getPath() + "/").commit();
        server = new StubServer(temp.newFolder("www")).start();
        Activity activity = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        dialog = new DownloadDialog(activity);
        dialog.show();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Writes size random bytes to the path the stub server maps to URL and returns them for
     * comparison; seeding Random with the size makes the content the same on every run.
     */
    private byte[] serveApk(int size) throws Exception {
        byte[] apk = new byte[size];
        new Random(size).nextBytes(apk);
        File file = new File(temp.getRoot(), "www/files.example/recommend/root.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        return apk;
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, and idles the main looper each round so
     * the dismissal posted by the download can run. On timeout it returns quietly and leaves the
     * caller's asserts to fail.
     */
    private void waitForDismiss() throws Exception {
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Expected saved name: the MD5 hex of the whole URL plus ".apk".
     */
    private File localApk() {
        return new File(localDir, AndroidUtils.md5HexOfString(URL) + ".apk");
    }

    @Test
    public void downloadsShowsProgressAndInstallsThroughTheFileProvider() throws Exception {
        byte[] apk = serveApk(300 * 1024);
        dialog.positiveButton.performClick();
        // The progress view is already visible right after the click, before waitForDismiss has
        // run the looper at all.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.download_progress).getVisibility());
        waitForDismiss();

        assertFalse(dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.percent_text)).getText().toString());
        assertArrayEquals(apk, Files.readAllBytes(localApk().toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The content URI's path starts with /cache/. Stripping that prefix maps it back to a file
        // under the app's cache dir, and that file must hold the same bytes, so the install reads
        // a copy kept in the cache.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(),
                install.getData().getPath().replaceFirst("^/cache/", "")).toPath()));
    }

    @Test
    public void cancelStopsTheDownloadAndInstallsNothing() throws Exception {
        serveApk(256 * 1024);
        dialog.positiveButton.performClick();
        // Cancelling right after starting: the dialog shows a cancelling message and hides its
        // buttons until the download has actually stopped.
        dialog.negativeButton.performClick();
        assertEquals("Cancelling…", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.buttonLayout.getVisibility());
        waitForDismiss();

        assertFalse(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(localApk().exists());
        // the part is kept for a later resume
        assertTrue(new File(localApk().getPath() + ".tmp").exists());
    }

    @Test
    public void aFailedDownloadToastsAndAnApkAlreadyThereInstallsAtOnce() throws Exception {
        // nothing served: the server answers 404
        dialog.positiveButton.performClick();
        waitForDismiss();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A three-byte file at the expected path counts as already downloaded: the next click
        // installs at once, and the dialog is closed right after the click with no waiting.
        Files.write(localApk().toPath(), new byte[] {1, 2, 3});
        dialog.show();
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }
}

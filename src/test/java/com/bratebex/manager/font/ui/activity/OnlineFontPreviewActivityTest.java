/*
 * Runs the online font preview against a StubServer that serves one font package and its preview
 * image. Each test hands the activity a FontInfo as raw marshalled Parcel bytes, then lets the
 * preview load. The first test downloads through the bound DownloadService. It expects the package
 * in the local font folder byte for byte, an entry-changed broadcast, a completion notification,
 * and a hand-off of the saved path to the local preview. The second asks for a package the server
 * lacks and expects the button re-enabled with a failure status.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.collector.LocalFontCollector;
import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.service.DownloadService;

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

import java.io.File;
import java.nio.file.Files;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineFontPreviewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private File served;

    @Before
    public void serve() throws Exception {
        // Files are served with the first path segment as the host, so the url that open builds
        // for the key serif points here and any other key points at nothing.
        served = TestFiles.fontPackage(folder.getRoot(), "static.fonts.example/fonts/serif.apk", "DejaVuSerif.ttf");
        TestFiles.png(folder.getRoot(), "static.fonts.example/preview/page/serif.png");
        server = new StubServer(folder.getRoot()).start();
        // Robolectric binds only to a service it is handed
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The key names both the package file in the url and apkMd5, so open("missing") asks for a
     * file the server does not have.
     */
    private OnlineFontPreviewActivity open(String key) {
        FontInfo font = new FontInfo();
        font.name = "DejaVu Serif";
        // 212552 bytes is what the screen shows as 207.57KB, since 212552 / 1024 = 207.57.
        font.size = 212552;
        font.url = "http://static.fonts.example/fonts/" + key + ".apk";
        font.apkMd5 = key;
        font.previewInPage = "http://static.fonts.example/preview/page/serif.png";
        font.uploader = "Eva Novak";
        // The score is shown as the download count, here 1190 downloads.
        font.score = 1190;
        // The font travels as the parcel's marshalled byte array under extra_font_data, not as a
        // Parcelable extra.
        Parcel parcel = Parcel.obtain();
        font.writeToParcel(parcel);
        Intent intent = new Intent(app, OnlineFontPreviewActivity.class).putExtra("extra_font_data", parcel.marshall());
        return Robolectric.buildActivity(OnlineFontPreviewActivity.class, intent).setup().get();
    }

    private static String text(OnlineFontPreviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadsThePackageAndOpensItInTheLocalPreview() throws Exception {
        OnlineFontPreviewActivity activity = open("serif");
        // The preview image comes from the server, so its view turns visible only after that load;
        // waitFor polls for it.
        assertTrue(TestFiles.waitFor(() -> activity.findViewById(R.id.preview_image).getVisibility() == View.VISIBLE));
        assertEquals("207.57KB", text(activity, R.id.font_size));
        assertEquals("1190 downloads", text(activity, R.id.font_count));
        assertEquals("By Eva Novak", text(activity, R.id.font_uploader));

        activity.findViewById(R.id.download_button).performClick();
        // The progress bar is visible as soon as the click is handled, before the download ends.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_progress).getVisibility());
        // The activity finishes only after the file is saved and the local preview has been
        // started.
        assertTrue(TestFiles.waitFor(activity::isFinishing));
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalFontPreviewActivity.class.getName(), local.getComponent().getClassName());
        // The local preview gets the saved file's path under the same extra name that carried the
        // font bytes here.
        File saved = new File(local.getStringExtra("extra_font_data"));
        assertEquals(new File(LocalFontCollector.getLocalFontDirectory(app), "serif.apk"), saved);
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(saved.toPath()));
        // The first broadcast sent is LocalFontCollector's entry-changed action.
        assertEquals(LocalFontCollector.ACTION_ENTRY_CHANGED, shadowOf(app).getBroadcastIntents().get(0).getAction());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polled because the service may post or update its notification after the activity has
        // finished.
        assertTrue(TestFiles.waitFor(() -> "Download complete".contentEquals(shadowOf(notifications)
                .getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    @Test
    public void aPackageTheServerLacksEndsInTheFailureMessage() throws Exception {
        OnlineFontPreviewActivity activity = open("missing");
        // Runs the pending main-looper work so setup has settled before the click.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.download_button).performClick();
        // The button is disabled while the download runs, so its re-enabling marks the failed
        // attempt as over.
        assertTrue(TestFiles.waitFor(() -> activity.findViewById(R.id.download_button).isEnabled()));
        assertEquals("Download failed", text(activity, R.id.download_status));
    }
}

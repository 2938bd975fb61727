/*
 * Drives the apply button of LocalFontPreviewActivity in install mode 1, with StandInDevice as the
 * device. With root, the package's font is written over both system font files, the button turns
 * to Applied, and the result dialog's positive button leads to a reboot in the device log. Without
 * root, nothing is written and the dialog's positive button starts RootHelpActivity. openPreview
 * and awaitResult are public so that BackupFontPreviewActivityTest can reuse them.
 */
package com.bratebex.manager.font.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.dialog.MessageCheckDialog;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.i.StandInDevice;
import com.bratebex.manager.font.ui.activity.LocalFontPreviewActivity;
import com.bratebex.manager.font.ui.activity.RootHelpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FontWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The local preview of a DejaVu Serif package in the install mode, once the font is loaded.
     */
    public static LocalFontPreviewActivity openPreview(TemporaryFolder folder, int mode) throws Exception {
        // The mode is saved before the activity is built, so the preview can read it when it
        // starts.
        AppSettings.putInt(RuntimeEnvironment.getApplication(), "font_install_mode", mode);
        // TestFiles.fontPackage builds a package holding the named TTF inside the folder; its path
        // goes in the extra that the activity reads.
        Intent intent = new Intent().putExtra("extra_font_data",
                TestFiles.fontPackage(folder.getRoot(), "DejaVuSerif.apk", "DejaVuSerif.ttf").getPath());
        LocalFontPreviewActivity activity = Robolectric.buildActivity(LocalFontPreviewActivity.class, intent)
                .setup().get();
        LinearLayout samples = activity.findViewById(R.id.previewContainer);
        // The font loads off the main thread, so this polls up to 200 rounds of 50 ms (about 10
        // s), running pending main-looper tasks each round until samples appear; it returns either
        // way and leaves failures to the callers' asserts.
        for (int i = 0; i < 200 && samples.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Waits for the dialog that the apply task ends with.
     */
    public static MessageCheckDialog awaitResult() throws Exception {
        // Polls with the same bound until the latest dialog is a MessageCheckDialog; after the
        // bound, no dialog gives null and a dialog of another type makes the cast throw.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof MessageCheckDialog); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return (MessageCheckDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rootReplaceWritesTheFontOffersTheRebootAndThePreviewKnows() throws Exception {
        StandInDevice.reset(true);
        LocalFontPreviewActivity activity = openPreview(folder, 1);
        Button apply = activity.findViewById(R.id.fontApply);
        // Before applying, the button reads Apply.
        assertEquals("Apply", apply.getText().toString());

        apply.performClick();
        MessageCheckDialog dialog = awaitResult();

        assertEquals("Font applied", dialog.titleView.getText().toString());
        byte[] font = StandInDevice.dejaVu("DejaVuSerif.ttf");
        // The same font bytes must land in both DroidSansFallback.ttf and DroidSans.ttf.
        assertArrayEquals(font, Files.readAllBytes(StandInDevice.file("system/fonts/DroidSansFallback.ttf").toPath()));
        assertArrayEquals(font, Files.readAllBytes(StandInDevice.file("system/fonts/DroidSans.ttf").toPath()));
        assertEquals("Applied", apply.getText().toString());
        dialog.positiveButton.performClick();
        // After the positive button, the log file in the device folder must mention reboot.
        assertTrue(new String(Files.readAllBytes(StandInDevice.file("log").toPath())).contains("reboot"));
        // a later preview of the font finds it applied
        Button again = openPreview(folder, 1).findViewById(R.id.fontApply);
        // A fresh preview of the same package also reads Applied, so the applied state outlives
        // the first activity.
        assertEquals("Applied", again.getText().toString());
    }

    @Test
    public void withoutRootTheRootDialogLeadsToHelp() throws Exception {
        // Without root, the su refuses from now on, so the apply must fail.
        StandInDevice.reset(false);
        LocalFontPreviewActivity activity = openPreview(folder, 1);

        activity.findViewById(R.id.fontApply).performClick();
        MessageCheckDialog dialog = awaitResult();

        assertEquals(context.getString(R.string.root_error), dialog.titleView.getText().toString());
        // The failed apply left no font file behind.
        assertFalse(StandInDevice.file("system/fonts/DroidSansFallback.ttf").exists());
        dialog.positiveButton.performClick();
        assertEquals(RootHelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

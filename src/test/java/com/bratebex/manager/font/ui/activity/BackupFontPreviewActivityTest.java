/*
 * Backs up two system fonts with BackupFontCollector and opens BackupFontPreviewActivity on the
 * backup's record. The test then drives the apply options and the delete action. The options
 * dialog refuses to apply with both its first and third choices cleared, and applies only the
 * checked fallback font. Deleting the backup removes its record and font files and finishes the
 * activity. Without root, the same apply path ends in the root error dialog.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.collector.BackupFontCollector;
import com.bratebex.manager.font.dialog.CheckItemDialog;
import com.bratebex.manager.font.dialog.MessageCheckDialog;
import com.bratebex.manager.font.i.StandInDevice;
import com.bratebex.manager.font.installer.FontWriterTest;
import com.bratebex.manager.font.model.BackupFontEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupFontPreviewActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File systemFont(String name) {
        return StandInDevice.file("system/fonts/" + name);
    }

    private BackupFontPreviewActivity backUpAndOpen() throws Exception {
        // Two different fonts are used so that restoring one file can be told apart from restoring
        // the other.
        Files.write(systemFont("DroidSansFallback.ttf").toPath(), StandInDevice.dejaVu("DejaVuSerif.ttf"));
        Files.write(systemFont("DroidSans.ttf").toPath(), StandInDevice.dejaVu("DejaVuSans.ttf"));
        BackupFontCollector.backup(context);
        // One backup must give exactly one record, and its path becomes the activity's extra.
        File[] records = new File(BackupFontCollector.getBackupDirectory(context)).listFiles((dir, name) -> name.endsWith("meta.bak"));
        assertEquals(1, records.length);
        return Robolectric.buildActivity(BackupFontPreviewActivity.class,
                new Intent().putExtra("extra_font_data", records[0].getPath())).setup().get();
    }

    @Test
    public void aBackupShowsAppliesWithItsOptionsAndIsDeleted() throws Exception {
        StandInDevice.reset(true);
        BackupFontPreviewActivity activity = backUpAndOpen();
        String meta = activity.getIntent().getStringExtra("extra_font_data");
        BackupFontEntry entry = new BackupFontEntry(meta);
        assertTrue(entry.loadInfo());
        assertEquals(entry.fontName, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The content area is expected to hold 6 rows for this backup.
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.scroll_content)).getChildCount());
        // One-byte markers replace the system fonts, so that the test can see which file a restore
        // puts back.
        Files.write(systemFont("DroidSansFallback.ttf").toPath(), new byte[]{1});
        Files.write(systemFont("DroidSans.ttf").toPath(), new byte[]{2});

        activity.findViewById(R.id.action_more).performClick();
        CheckItemDialog options = (CheckItemDialog) ShadowDialog.getLatestDialog();
        // The check box of option row 0 is held as latin and that of row 2 as fallback.
        CheckBox latin = (CheckBox) options.contentLayout.getChildAt(0).findViewById(R.id.check);
        CheckBox fallback = (CheckBox) options.contentLayout.getChildAt(2).findViewById(R.id.check);
        latin.setChecked(false);
        fallback.setChecked(false);
        options.getPositiveButton().performClick();
        // With both cleared, the click shows the install_bad_params toast and the dialog stays
        // open.
        assertEquals(context.getString(R.string.install_bad_params), ShadowToast.getTextOfLatestToast());
        assertTrue(options.isShowing());
        fallback.setChecked(true);
        options.getPositiveButton().performClick();
        MessageCheckDialog reboot = FontWriterTest.awaitResult();

        // only the fallback font is restored
        assertEquals(context.getString(R.string.font_apply_success), reboot.titleView.getText().toString());
        assertArrayEquals(StandInDevice.dejaVu("DejaVuSerif.ttf"), Files.readAllBytes(systemFont("DroidSansFallback.ttf").toPath()));
        // DroidSans.ttf keeps its marker byte because its option stayed cleared.
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(systemFont("DroidSans.ttf").toPath()));

        // The result dialog is dismissed so that the next latest dialog is the delete
        // confirmation.
        reboot.dismiss();
        // view_preview opens a confirmation whose positive button deletes the backup.
        activity.findViewById(R.id.view_preview).performClick();
        ((MessageCheckDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertFalse(new File(meta).exists());
        assertFalse(new File(entry.zhFontPath).exists());
        assertFalse(new File(entry.enFontPath).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutRootApplyingShowsTheRootDialog() throws Exception {
        StandInDevice.reset(true);
        BackupFontPreviewActivity activity = backUpAndOpen();
        // The backup is made with root, and root is then taken away before applying.
        StandInDevice.reset(false);

        activity.findViewById(R.id.action_more).performClick();
        ((CheckItemDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        // With default options and no root, the apply ends in the root_error dialog.
        assertEquals(context.getString(R.string.root_error), FontWriterTest.awaitResult().titleView.getText().toString());
    }
}

/*
 * Walks LocalFontFragment through one long scenario. Two font packages and one file that is not a
 * zip are put in the local font folder, and the list loads. The sort dialog then switches to date
 * order, a row opens LocalFontPreviewActivity, and that preview's menu shares the font and then
 * deletes it. Background loading is awaited with TestFiles.waitFor, which polls a condition, and
 * the main looper is idled where a click posts work.
 */
package com.bratebex.manager.font.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratebex.manager.font.AppHost;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.ui.activity.LocalFontPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocalFontFragmentTest {
    @Test
    public void listsSortsOpensSharesAndDeletesAFont() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppHost.resetFileProvider();
        File dir = TestFiles.localFontFolder(context);
        // Different modification times, serif newer than sans, give the date sort something to
        // order.
        TestFiles.fontPackage(dir, "serif.apk", "DejaVuSerif.ttf").setLastModified(1700000000000L);
        TestFiles.fontPackage(dir, "sans.apk", "DejaVuSans.ttf").setLastModified(1600000000000L);
        // An .apk that is not a zip; the expected count of 2 rather than 3 shows that the list
        // skips it.
        Files.write(new File(dir, "broken.apk").toPath(), "no zip".getBytes());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LocalFontFragment()).commitNow();
        ListView list = host.findViewById(android.R.id.list);
        TestFiles.waitFor(() -> list.getCount() == 2);
        assertEquals(2, list.getCount());

        // the sort dialog: by date, newest first, and the date shown in the rows
        ((ViewGroup) host.findViewById(R.id.action_container)).getChildAt(1).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.radSortByDate).performClick();
        sort.findViewById(R.id.chkFontDate).performClick();
        ShadowLooper.idleMainLooper();
        // The row is built straight from the adapter, so the check does not depend on the ListView
        // having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        // serif.apk has the later time, so it heads the list, shown as "DejaVu Serif", the name
        // read from the font rather than the file name.
        assertEquals("DejaVu Serif", ((TextView) row.findViewById(R.id.displayname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.date).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        // Robolectric only records started activities, so the preview is built by hand from the
        // recorded intent.
        LocalFontPreviewActivity preview = Robolectric.buildActivity(LocalFontPreviewActivity.class, open)
                .setup().get();
        LinearLayout samples = preview.findViewById(R.id.previewContainer);
        // The six sample rows appear once the font has loaded in the background.
        TestFiles.waitFor(() -> samples.getChildCount() == 6);
        assertEquals(6, samples.getChildCount());

        View more = ((ViewGroup) preview.findViewById(R.id.action_container)).getChildAt(0);
        more.performClick();
        shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.actionShare).performClick();
        // The share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a file-provider URI for serif.ttf in a .ttf folder beside the local
        // packages, so the font is shared as an extracted .ttf rather than as the .apk.
        assertEquals("content://com.bratebex.manager.font.fileprovider/fonts/jumobile/fonts/local/.ttf/serif.ttf",
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        more.performClick();
        shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.actionDelete).performClick();
        // Delete asks for confirmation first. The package is gone right after the positive button,
        // while the list only catches up later.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        assertFalse(new File(dir, "serif.apk").exists());
        TestFiles.waitFor(() -> list.getCount() == 1);
        assertEquals(1, list.getCount());
    }
}

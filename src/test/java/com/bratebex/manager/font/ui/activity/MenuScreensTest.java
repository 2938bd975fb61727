/*
 * Opens each menu screen in Robolectric and checks what it shows and what it launches. For the
 * about dialog that is the version text and the button that closes it. For root help it is the
 * title, the web-search intent and the back arrow. For thanks it is the support text and the two
 * URLs its buttons start.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.dialog.AboutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu's about dialog, root help and thanks screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Test
    public void aboutShowsTheVersion() {
        // The about dialog needs only some activity as its host; the thanks screen serves that
        // purpose here.
        Activity activity = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        AboutDialog.showAbout(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected version is a fixed string, so this assertion must change whenever the app's
        // version name does.
        assertEquals("1.0.3", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        dialog.findViewById(R.id.buttonPositive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rootHelpSearchesTheWebForThisDevice() {
        Activity activity = Robolectric.buildActivity(RootHelpActivity.class).setup().get();
        assertEquals("Root help", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.btn_search_my_device).performClick();
        // The activity's shadow records each started intent instead of performing it, so the
        // search intent can be read back here.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        // The query is the device's manufacturer, a space, its model, then the word root, all
        // taken from the Build values Robolectric reports.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL + " root", search.getStringExtra(SearchManager.QUERY));

        // The left title button closes the screen.
        activity.findViewById(R.id.left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thanksOpensTheTranslateAndDonatePages() {
        Activity activity = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        assertEquals("Thanks to everyone who supports the app.",
                ((TextView) activity.findViewById(R.id.thanks_donate)).getText().toString());
        activity.findViewById(R.id.btn_translate).performClick();
        // Reading the next started intent right after each click pairs each URL with the button
        // that launched it.
        assertEquals("http://vendor.example/translate", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_donate).performClick();
        assertEquals("http://vendor.example/donate", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

/*
 * Tests MainMenuFragment inside MainActivity: each menu entry is clicked, and the activity it
 * starts, the dialog it shows or the finish it causes is checked. A second test destroys a host
 * whose menu fragment never got past CREATED. A third builds a MenuItemView in code and checks its
 * title.
 */
package com.bratebex.manager.font.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.dialog.DownloadDialog;
import com.bratebex.manager.font.ui.activity.FeedBackActivity;
import com.bratebex.manager.font.ui.activity.MainActivity;
import com.bratebex.manager.font.ui.activity.RootHelpActivity;
import com.bratebex.manager.font.ui.activity.ThanksActivity;
import com.bratebex.manager.font.ui.activity.WebPageActivity;
import com.bratebex.manager.font.ui.widget.MenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {
    @Test
    public void eachEntryOpensItsScreenAndTheRootToolEntryFollowsItsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        // The "root_now" remote-config switch is turned on, and the root entry is then expected to
        // start RootHelpActivity.
        app.getSharedPreferences("remote_config", 0).edit().putString("root_now", "true").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // menu is looked up for the entries that are clicked through its own view below; if no
        // MainMenuFragment was added it stays null and those clicks throw.
        main.findViewById(R.id.tab_main_menu).performClick();
        View menu = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainMenuFragment) menu = tab.getView();
        }

        clickAndExpect(main, R.id.menu_send_feedback, FeedBackActivity.class);
        clickAndExpect(main, R.id.menu_root_now, RootHelpActivity.class);
        clickAndExpect(main, R.id.menu_backup_restore, ThanksActivity.class);
        assertTrue(clickAndExpect(main, R.id.menu_copyright, WebPageActivity.class).hasExtra("extra_url"));

        menu.findViewById(R.id.menu_download_zhiqu_root).performClick();
        // This entry shows a DownloadDialog rather than a screen; it is dismissed so the next
        // getLatestDialog returns the version dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        ShadowDialog.getLatestDialog().dismiss();

        menu.findViewById(R.id.left).performClick();
        // The version dialog shows "1.0.3" in its version view.
        assertEquals("1.0.3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version)).getText().toString());

        menu.findViewById(R.id.menu_exit).performClick();
        // The exit entry finishes the host activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aMenuClosedBeforeItsViewWasMadeClosesQuietly() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainMenuFragment menu = new MainMenuFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(menu, "menu")
                .setMaxLifecycle(menu, Lifecycle.State.CREATED).commitNow();
        assertNull(menu.getView());
        host.destroy();
        assertTrue(host.get().isDestroyed());
    }

    @Test
    public void anEntryMadeInCodeTakesItsTitle() {
        MenuItemView entry = new MenuItemView(RuntimeEnvironment.getApplication());
        entry.setText("Backup");
        assertEquals("Backup", ((TextView) entry.findViewById(R.id.text)).getText().toString());
    }

    /**
     * Clicks an entry found in the activity and asserts that the next recorded intent names the
     * expected class. If nothing was started, getComponent on the null intent throws.
     */
    private static Intent clickAndExpect(MainActivity main, int entry, Class<?> screen) {
        main.findViewById(entry).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}

/*
 * Checks the main screen's three tabs against its ViewPager: a tab click and a page change must
 * both move the pager and leave exactly the matching tab selected. The first test places one font
 * package in the local font folder before launch. It expects the local list to load that package
 * once its tab is shown, and the back key to finish the activity. The second test counts data-set
 * changes on the local list's adapter to show that tapping the local tab reloads it one time.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tapsAndSwipesSelectTheTabsTheLocalTabLoadsWhenShownAndBackLeaves() throws Exception {
        // Placed before the activity is built, so the local tab's scan finds exactly this one
        // package.
        TestFiles.fontPackage(TestFiles.localFontFolder(RuntimeEnvironment.getApplication()), "serif.apk", "DejaVuSerif.ttf");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.fm_content);
        View[] tabs = {main.findViewById(R.id.tab_online_fonts), main.findViewById(R.id.tab_local_fonts),
                main.findViewById(R.id.tab_main_menu)};
        // A fresh start shows the first page, with only the first tab selected.
        assertSelected(pager, tabs, 0);

        tabs[1].performClick();
        assertSelected(pager, tabs, 1);
        ListView localList = main.findViewById(android.R.id.list);
        // Polled because the list may fill after the click returns.
        TestFiles.waitFor(() -> localList.getCount() == 1);
        assertEquals(1, localList.getCount());

        tabs[2].performClick();
        assertSelected(pager, tabs, 2);
        // Setting the page directly, as a swipe would, must update the tab selection too.
        pager.setCurrentItem(0);
        assertSelected(pager, tabs, 0);
        pager.setCurrentItem(1);
        assertSelected(pager, tabs, 1);

        // The back key arrives as a key-up, which the test expects to finish the activity.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTappedTabIsShownOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView localList = main.findViewById(android.R.id.list);
        int[] reloads = {0};
        // Registered after setup, so changes made during creation are not counted and only the
        // reload from the tab click is.
        localList.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        main.findViewById(R.id.tab_local_fonts).performClick();
        assertEquals(1, reloads[0]);
    }

    /**
     * Checks the pager's page, and that the tab at index is the only one selected.
     */
    private static void assertSelected(ViewPager pager, View[] tabs, int index) {
        assertEquals(index, pager.getCurrentItem());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(i == index, tabs[i].isSelected());
        }
    }
}

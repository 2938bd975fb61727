/*
 * Drives the settings screen in Robolectric. The install-mode row opens a dialog of four radio
 * options. Each pick must close the dialog, store the mode under font_install_mode, become the
 * device type DeviceUtils reports, and update the row's label. The remove-ads row and its divider
 * stay hidden unless ad_reward_remove_ads is true in remote_config. When the row is shown, its box
 * is checked only while ads are off. A reward video closed without a reward leaves ads on, and
 * with ads off a click on the row turns them back on.
 */
package com.bratebex.manager.font.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bratebex.manager.font.GlobalFlags;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ads.AdManager;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity open() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(context, SettingsActivity.class)).setup().get();
    }

    @Test
    public void pickingEachInstallModeStoresItAndTheLabelFollows() {
        Activity activity = open();
        TextView label = activity.findViewById(R.id.setting_font_install_mode);
        // nothing stored and no Samsung, MIUI or Huawei device: root replace
        assertEquals("Root replace", label.getText().toString());
        // Option i of the dialog shows labels[i] and stands for mode i + 1.
        String[] labels = {"Root replace", "Samsung install", "MIUI theme", "Huawei theme"};
        // Modes are picked out of order, 3, 2, 4 then 1, so each pass changes the stored mode, the
        // checked option moves, and the loop ends back at mode 1.
        for (int mode : new int[] {3, 2, 4, 1}) {
            // Read before the dialog opens, because the option for this mode must be the only one
            // checked.
            int current = DeviceUtils.getDeviceType(context);
            activity.findViewById(R.id.setting_font_install_mode_container).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup options = dialog.findViewById(R.id.content);
            for (int i = 0; i < 4; i++) {
                RadioButton option = (RadioButton) options.getChildAt(i);
                assertEquals(labels[i], option.getText().toString());
                // For example, on the second pass current is 3, so only the option at index 2 is
                // checked.
                assertEquals(i + 1 == current, option.isChecked());
            }
            // A single click on an option, with no confirm button, closes the dialog and applies
            // the mode.
            options.getChildAt(mode - 1).performClick();

            assertFalse(dialog.isShowing());
            assertEquals(mode, AppSettings.getInt(context, "font_install_mode", 0));
            // The stored mode takes precedence over device detection, so the device type reads
            // back as the picked mode.
            assertEquals(mode, DeviceUtils.getDeviceType(context));
            assertEquals(labels[mode - 1], label.getText().toString());
        }
    }

    @Test
    public void theRemoveAdsRowShowsOnlyWithItsSwitch() {
        Activity activity = open();
        // With no remote switch stored, both the row and its divider are gone.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_common_remove_ads_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_common_remove_ads_divider).getVisibility());
    }

    @Test
    public void anUnpaidRewardVideoLeavesTheAdsOnAndTheRowTurnsThemBackOn() {
        // commit writes the switch synchronously, before the activity is created and reads it.
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("ad_reward_remove_ads", "true").commit();
        Activity activity = open();
        View row = activity.findViewById(R.id.setting_common_remove_ads_container);
        CheckBox box = activity.findViewById(R.id.setting_common_remove_ads_checkbox);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertFalse(box.isChecked());

        // the stand-in's reward video: a tap closes it, and its reward is never verified
        row.performClick();
        // Runs the main-looper work the row click queued, so the video dialog exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        Dialog video = ShadowDialog.getLatestDialog();
        ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.isShowing());
        // Because no reward was verified, ads stay enabled and the box stays unchecked.
        assertTrue(AdManager.isAdEnabled(activity));
        assertFalse(box.isChecked());

        // ads stored off: the box is checked, the armed exit interstitial is dropped, and a click
        // turns the ads back on
        AppSettings.putBoolean(context, "ads_enabled", false);
        // Set to true so that the next call can be seen to clear it.
        GlobalFlags.enabledFlag = true;
        AdManager.updateAdState(activity);
        assertFalse(GlobalFlags.enabledFlag);
        // A new activity reads the stored setting when it is created, so its box starts checked.
        activity = open();
        box = activity.findViewById(R.id.setting_common_remove_ads_checkbox);
        assertTrue(box.isChecked());
        // With ads off, a row click turns them back on at once and unchecks the box.
        activity.findViewById(R.id.setting_common_remove_ads_container).performClick();
        assertFalse(box.isChecked());
        assertTrue(AdManager.isAdEnabled(activity));
    }
}

/*
 * Shows the app settings: a remove-ads toggle and a chooser for the font install mode. The
 * remove-ads row appears only when AdManager allows it. The install-mode text maps the number from
 * DeviceUtils.getDeviceType (1 to 4) to a string resource. Each of the four ChoiceDialog options
 * stores its number under "font_install_mode" in AppSettings, refreshes that text and closes the
 * dialog. The nested MoveFilesTask moves the entries of one folder into another on a background
 * thread, optionally filtered by suffix. It shows a blocking progress dialog while it runs, then
 * clears moveTask and toasts how many entries were moved. The ProcessExitMonitor registration and
 * the MobclickAgent resume/pause calls follow the same pairing as the other activities.
 */
package com.bratebex.manager.font.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ads.AdManager;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.ui.dialog.ChoiceDialog;
import com.bratebex.manager.font.ui.dialog.MoveProgressDialog;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.FileUtils;
import com.bratebex.manager.font.util.DeviceUtils;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class SettingsActivity extends Activity implements View.OnClickListener {
    /**
     * activity, sourceDir, targetDir and suffixes must be set before execute(). onPreExecute uses
     * activity, and doInBackground dereferences sourceDir and suffixes.
     */
    private final class MoveFilesTask extends AsyncTask<Void, Integer, Integer> {
        SettingsActivity activity;
        private MoveProgressDialog progressDialog;
        /**
         * Counts only entries that actually left the source folder; onPostExecute reads it for the
         * final toast.
         */
        private int movedCount;
        /**
         * Every progress message is formatted with this one value, whichever file is being
         * handled.
         */
        private String entryName;
        private String sourceDir;
        private String targetDir;
        private ArrayList<String> suffixes;

        /**
         * Always returns 0; the real outcome travels through movedCount.
         */
        protected final Integer doInBackground(Void... params) {
            int totalCount = 0;
            File appDataDir = new File(sourceDir);

            // A missing source folder, or a listing that returns null, skips the loop and goes
            // straight to the final 100/100 update, so the toast reports 0.
            if (appDataDir.exists()) {
                File[] files = appDataDir.listFiles();
                if (files != null) {
                    totalCount = files.length;
                    for (int i = 0; i < files.length; i++) {
                        // Publishes (kind 1, current, total) before each entry is handled. For
                        // three files this gives (1,1,3), (1,2,3) and (1,3,3).
                        publishProgress(1, i + 1, totalCount);
                        File file = files[i];

                        String fileName = file.getPath();
                        boolean fileIncluded = true;
                        // An empty suffix list includes every entry. Otherwise the path must end
                        // with one of the suffixes: with [".ttf"], "a.ttf" is moved and "a.otf" is
                        // skipped.
                        if (suffixes.size() > 0) {
                            fileIncluded = false;
                            for (String suffix : suffixes) {
                                if (fileName.endsWith(suffix)) {
                                    fileIncluded = true;
                                    break;
                                }
                            }
                        }

                        if (fileIncluded) {
                            // replace swaps every occurrence of sourceDir in the path. For
                            // example, "/sdcard/src/x.ttf" with targetDir "/sdcard/dst" becomes
                            // "/sdcard/dst/x.ttf".
                            String targetName = fileName.replace(sourceDir, targetDir);
                            // fall back to copy and delete when renaming fails; the source is
                            // deleted only once the copy succeeded
                            boolean moveResult = file.renameTo(new File(targetName));
                            if (!moveResult && FileUtils.copyFile(fileName, targetName)) {
                                moveResult = file.delete();
                            }
                            // Only files that left the source folder are counted as moved.
                            if (moveResult) {
                                movedCount++;
                            }
                        }
                    }
                }
            }
            // Fills the bar even when nothing was listed, so the dialog never stays part-way
            // before it is dismissed.
            publishProgress(1, 100, 100);
            return 0;
        }

        protected final void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Dismissing can throw if the activity's window is already gone. The failure is
                // only logged, so clearing moveTask and the toast still run.
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.w(TAG, "Failed to dismiss mProgressDialog: " + e.getMessage());
            }
            // A null moveTask means no move is running.
            activity.moveTask = null;
            AndroidUtils.showToast(activity.context, activity.getString(R.string.move_file_done_toast, movedCount));
        }

        protected final void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only kind 1 updates are acted on; any other first value is ignored.
            switch (values[0]) {
                case 1:
                    progressDialog.updateProgress(values[1], values[2]);
                    progressDialog.updateMessage(activity.getString(R.string.move_app_move_entry, entryName));
                    break;
            }
        }

        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new MoveProgressDialog(this.activity);
            progressDialog.updateProgress(0, 100);

            // The listener consumes no keys. Together with setCancelable(false), Back does not
            // close the dialog, so the move can't be interrupted from the UI.
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            progressDialog.setCancelable(false);
            // The subtitle and buttons are hidden, which leaves the dialog with no way to cancel.
            progressDialog.subtitleView.setVisibility(View.INVISIBLE);
            progressDialog.buttonPanel.setVisibility(View.GONE);

            // Showing is skipped while the activity is finishing; the later dismiss is wrapped in
            // a try for that case.
            if (!this.activity.isFinishing()) {
                progressDialog.show();
            }

        }
    }

    private static final String TAG = SettingsActivity.class.getSimpleName();
    private Context context;

    /**
     * Non-null only while a move runs; onPostExecute resets it.
     */
    private MoveFilesTask moveTask = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        ProcessExitMonitor.getInstance(context).register(TAG);

        setContentView(R.layout.activity_settings);
        ((ActionBar) findViewById(R.id.action_bar)).leftButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });

        // When removing ads is not allowed, the row and its divider are hidden and the row gets no
        // click listener.
        if (AdManager.canRemoveAds(this)) {
            findViewById(R.id.setting_common_remove_ads_container).setOnClickListener(this);
            refreshRemoveAdsCheckbox();
        } else {
            findViewById(R.id.setting_common_remove_ads_container).setVisibility(View.GONE);
            findViewById(R.id.setting_common_remove_ads_divider).setVisibility(View.GONE);
        }

        // install mode
        refreshInstallModeText();
        findViewById(R.id.setting_font_install_mode_container).setOnClickListener(this);
    }

    private void refreshRemoveAdsCheckbox() {
        ((CheckBox) findViewById(R.id.setting_common_remove_ads_checkbox)).setChecked(!AdManager
                .isAdEnabled(this));
    }

    private void refreshInstallModeText() {
        TextView textView = findViewById(R.id.setting_font_install_mode);
        // Values 1 to 4 pick a label. Any other value leaves whatever text the view already had.
        int installMode = DeviceUtils.getDeviceType(context);
        switch (installMode) {
            case 1:
                textView.setText(R.string.font_install_mode_root_replace);
                break;
            case 2:
                textView.setText(R.string.font_install_mode_samsung_install);
                break;
            case 3:
                textView.setText(R.string.font_install_mode_miui_theme);
                break;
            case 4:
                textView.setText(R.string.font_install_mode_huawei_theme);
                break;
            default:
                break;
        }
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        ProcessExitMonitor.getInstance(context).unregister(TAG);
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.setting_common_remove_ads_container:
                    MobclickAgent.onEvent(context, "hits_remove_ads");
                    AdManager.onRemoveAdsClicked(this);
                    // After the click the ad state is recomputed, and only then is the checkbox
                    // re-read, so it shows the new state.
                    AdManager.updateAdState(this);
                    refreshRemoveAdsCheckbox();
                    break;
                case R.id.setting_font_install_mode_container:
                    final ChoiceDialog installModeDialog = new ChoiceDialog(this);
                    // Read once when the dialog opens; the option equal to this value gets true as
                    // its third argument, for example 2 marks the Samsung option.
                    final int installModeId = DeviceUtils.getDeviceType(context);
                    installModeDialog.addOption(R.string.font_install_mode_root_replace, new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Each option writes its own number (1 to 4) and then refreshes the
                            // label before closing the dialog.
                            AppSettings.putInt(context, "font_install_mode", 1);
                            refreshInstallModeText();
                            installModeDialog.dismiss();
                        }
                    }, (1 == installModeId) ? true : false);

                    installModeDialog.addOption(R.string.font_install_mode_samsung_install, new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppSettings.putInt(context, "font_install_mode", 2);
                            refreshInstallModeText();
                            installModeDialog.dismiss();
                        }
                    }, (2 == installModeId) ? true : false);
                    installModeDialog.addOption(R.string.font_install_mode_miui_theme, new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppSettings.putInt(context, "font_install_mode", 3);
                            refreshInstallModeText();
                            installModeDialog.dismiss();
                        }
                    }, (3 == installModeId) ? true : false);
                    installModeDialog.addOption(R.string.font_install_mode_huawei_theme, new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AppSettings.putInt(context, "font_install_mode", 4);
                            refreshInstallModeText();
                            installModeDialog.dismiss();
                        }
                    }, (4 == installModeId) ? true : false);
                    installModeDialog.show();
                    // Runs as soon as the dialog is shown, before the user picks an option; each
                    // option refreshes the label again when it is chosen.
                    refreshInstallModeText();
                    break;
                default:
                    break;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

package com.bratebex.manager.font.installer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.action.FontAction;
import com.bratebex.manager.font.dialog.LoadingDialog;
import com.bratebex.manager.font.dialog.MessageCheckDialog;
import com.bratebex.manager.font.i.RootShell;
import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.ui.activity.RootHelpActivity;
import com.bratebex.manager.font.util.AndroidUtils;

import java.io.File;

/**
 * Root replace (install mode 1): copies the font over the system's fallback font and its Latin
 * font through the root shell, in the steps BackupFontPreviewActivity restores a backup with (root
 * check, remount, prepare, copy, chmod 644), then offers the reboot that makes it show.
 */
public class FontWriter extends FontAction {
    /**
     * The fonts replaced, the same two BackupFontCollector backs up; the first tells whether the
     * font is applied.
     */
    private static final String[] TARGETS = {"/system/fonts/DroidSansFallback.ttf", "/system/fonts/DroidSans.ttf"};

    private WriteTask task;

    public FontWriter(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
    }

    @Override
    public void start() {
        // A second start while a write runs is ignored; onPostExecute sets task back to null so a
        // later start can write again.
        if (task == null) {
            task = new WriteTask();
            task.execute();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (task != null) {
            // cancel(false) does not interrupt a root copy under way. A cancelled AsyncTask skips
            // onPostExecute, so neither the result dialog nor the toast appears.
            task.cancel(false);
        }
    }

    @Override
    public void checkInstalled() {
        showInstalled(isWritten());
    }

    private boolean isWritten() {
        // cmp -s prints nothing and exits 0 only when both files are byte for byte equal. A
        // missing target or any other exit code counts as not written.
        return RootShell.runCommand("cmp -s '" + entry.getFontPath() + "' '" + TARGETS[0] + "'", 2000).exitCode == 0;
    }

    /**
     * Gives 0 when the font is written, 10 without root and 1 when the copy did not take.
     */
    private class WriteTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(activity, R.string.backup_font_processing);
            dialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            if (!RootShell.isRooted()) {
                return 10;
            }
            // Remounted read-write first, since every step in the loop writes into /system/fonts.
            RootShell.remountPartition("/system/fonts/", "RW");
            String font = entry.getFontPath();
            // The timeout grows with the font's size: a 5,000,000-byte font gives 50,000.
            long timeout = new File(font).length() / 100;
            for (String target : TARGETS) {
                RootShell.prepareTarget(target, false, timeout);
                RootShell.copyFile(font, target, false, false, timeout);
                // 644 lets the owner write and everyone else read, so apps can load the replaced
                // font.
                RootShell.runCommand("chmod 644 '" + target + "'", 2000);
            }
            // Only the first target is compared, so the result says nothing about the second copy.
            return isWritten() ? 0 : 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            dialog.dismiss();
            task = null;
            // The font is marked installed at once, although it shows only after the reboot.
            if (result == 0) {
                showInstalled(true);
                showResult(R.string.font_apply_success, R.string.font_apply_reboot_required, R.string.reboot,
                        R.string.reboot_later, null);
            } else if (result == 10) {
                showResult(R.string.root_error, R.string.root_error_native, R.string.root_help, R.string.ignore,
                        new Intent(activity, RootHelpActivity.class));
            } else {
                AndroidUtils.showToastResource(activity, R.string.font_apply_failed);
            }
        }
    }

    /**
     * The reboot dialog (no help: its positive button reboots) or the root dialog (its positive
     * button opens help).
     */
    private void showResult(int title, int message, int positive, int negative, final Intent help) {
        final MessageCheckDialog resultDialog = new MessageCheckDialog(activity, message);
        resultDialog.setTitle(title);
        resultDialog.positiveButton.setText(positive);
        resultDialog.negativeButton.setText(negative);
        resultDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                if (help != null) {
                    activity.startActivity(help);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // The dialog is dismissed before the reboot command goes through the root
                    // shell with a 1000 timeout.
                    RootShell.runCommand("reboot", 1000);
                }
            }
        });
        // The result dialog replaces the loading dialog, already dismissed, as the action's
        // dialog, even when a finishing activity keeps it from showing.
        dialog = resultDialog;
        if (!activity.isFinishing()) {
            resultDialog.show();
        }
    }
}

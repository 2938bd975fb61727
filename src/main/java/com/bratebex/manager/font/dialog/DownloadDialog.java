/*
 * Offers to download a recommended APK and install it. The positive button installs an
 * already-present local file, or creates its folder and starts a DownloadTask while showing
 * progress views. The task reports from its own thread, and each callback posts its UI work to the
 * handler created with the dialog. Cancel and back set a flag that the task reads through
 * isCancelled; with no task running, they simply dismiss. When the task finishes, result 0
 * installs the file, 2 closes quietly and any other result shows a failure toast.
 */
package com.bratebex.manager.font.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.feedback.DownloadTask;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.prefs.PrefsHelper;
import com.bratebex.manager.font.service.DownloadEntry;
import com.bratebex.manager.font.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DownloadDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener, DownloadTask.DownloadListener {
    /**
     * Stays null until startDownload; whether it is set decides if cancelling stops the task or
     * closes the dialog.
     */
    private DownloadTask downloadTask;
    /**
     * The handler is bound to the thread that builds the dialog, so runnables posted from the
     * task's thread update views there.
     */
    private final Handler handler = new Handler();

    /**
     * Set by cancelDownload and never reset; the task reads it through isCancelled.
     */
    private boolean cancelRequested;
    private ProgressBar progressBar;
    private TextView percentView;
    public TextView sizeView;
    private TextView statusView;
    /**
     * These fields hold the latest onProgress values for the posted runnable; a newer call may
     * overwrite them first, so the runnable then shows the newer numbers.
     */
    private long totalBytes;
    private long downloadedBytes;

    private int progressPercent;

    @Override
    public boolean isCancelled(int id) {
        return cancelRequested;
    }

    public DownloadDialog(final Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle(R.string.dialog_title_download_rootnow);
        View contentView = inflateView(R.layout.dialog_download_rootnow);

        statusView = contentView.findViewById(R.id.message);
        progressBar = contentView.findViewById(R.id.download_progress);
        percentView = contentView.findViewById(R.id.percent_text);
        sizeView = contentView.findViewById(R.id.download_size);
        setOnKeyListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        statusView.setText(R.string.dialog_message_hint_download_rootnow);
        // The progress views stay hidden until a download actually starts.
        progressBar.setVisibility(View.GONE);
        percentView.setVisibility(View.GONE);
        sizeView.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Both buttons route here because this class replaced their listeners, including the base
        // negative dismiss.
        switch (v.getId()) {
            case R.id.buttonPositive:
                startDownload();
                return;
            case R.id.buttonNegative:
                cancelDownload();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back goes to cancelDownload for any key action, down or up; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelDownload();
            return true;
        }
        return false;
    }

    private void cancelDownload() {
        // While a task exists, the dialog stays open with a cancel message and the buttons hidden;
        // onFinish does the dismissing.
        if (this.downloadTask != null) {
            this.cancelRequested = true;
            statusView.setText(R.string.download_message_cancel);
            buttonLayout.setVisibility(View.GONE);
            return;
        }
        dismiss();
    }

    private void startDownload() {
        String path = getLocalApkPath();
        File apkFile = new File(path);
        // If a file is already at the computed path, it is installed directly and no download
        // happens.
        if (apkFile.exists()) {

            AndroidUtils.installApk(context, path);
            dismiss();
            return;
        }
        File parent = apkFile.getParentFile();
        // Any missing parent folders are created; if that fails, a failure toast is shown and the
        // dialog closes.
        if (parent.exists() || parent.mkdirs()) {
            DownloadEntry entry = new DownloadEntry();
            entry.path = path;
            // The URL comes from the root_now_url pref, with a fallback when it is unset;
            // getLocalApkPath reads the same key, so the file name matches this URL.
            entry.url = PrefsHelper.getString(context, "root_now_url", "https://files.example/recommend/root.apk");
            this.downloadTask = new DownloadTask(context, entry, this);
            this.downloadTask.start();
            // Hiding the positive button prevents a second start; the negative button stays
            // available for cancel.
            positiveButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.VISIBLE);
            sizeView.setVisibility(View.VISIBLE);
            return;
        }
        AndroidUtils.showToastResource(context, R.string.download_message_failed);
        dismiss();
    }

    private String getLocalApkPath() {
        // An unset or empty folder setting falls back to fontvendor/fonts/local under external
        // storage.
        String rootPath = AppSettings.getString(context, "settings_font_local_path", "");
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = Environment.getExternalStorageDirectory().getPath() + "/fontvendor/fonts/local/";
        }
        // The file name is the MD5 hex of the URL plus .apk, so a changed URL maps to a new file.
        // The folder is joined without adding a separator, so a configured path needs a trailing
        // slash.
        return rootPath + AndroidUtils.md5HexOfString(PrefsHelper.getString(context, "root_now_url", "https://files.example/recommend/root.apk")) + ".apk";
    }

    public void onStart(int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                statusView.setText(R.string.download_message_start);
            }
        });
    }

    public void onConnected(int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An analytics event is recorded once the connection is up.
                MobclickAgent.onEvent(context, "count_root_now_download_start");
                statusView.setText(R.string.download_message_downloading);
            }
        });
    }

    public void onProgress(int id, long downloadSize, long totalSize) {
        // The multiply happens in long before the int cast. For example, 2,500,000 of 10,000,000
        // bytes gives 25; min caps the value at 100 if the downloaded size exceeds the total.
        this.progressPercent = Math.min((int) ((100 * downloadSize) / totalSize), 100);
        this.downloadedBytes = downloadSize;
        this.totalBytes = totalSize;
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progressPercent);
                percentView.setText(progressPercent + "%");
                sizeView.setText(AndroidUtils.formatSize(downloadedBytes) + "/" + AndroidUtils.formatSize(totalBytes));
            }
        });
    }

    public void onFinish(int id, int result) {
        // Result 0 is treated as success and 2 as cancelled; every other code is handled as a
        // failure.
        switch (result) {
            case 0:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onEvent(context, "count_root_now_download_success");
                        // The path is recomputed from the same prefs, so it matches the file the
                        // task wrote.
                        AndroidUtils.installApk(context, getLocalApkPath());
                        dismiss();
                    }
                });
                return;
            case 2:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onEvent(context, "count_root_now_download_canceled");
                        dismiss();
                    }
                });
                return;
            default:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtils.showToastResource(context, R.string.download_message_failed);
                        dismiss();
                    }
                });
                return;
        }
    }
}

/*
 * Handles a failed download in one place. When the forbid setting is on, it deletes the downloaded
 * file, makes a library call with the info's W() value, and then on the main thread shows a
 * failure message and tells the matching DownloadHandler.
 */
package app.download.install;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import app.download.ad.DownloadDispatcher;

import java.io.File;

public class DownloadFileCleaner {

    private static volatile DownloadFileCleaner instance;
    /**
     * Created on the first failure handled and reused afterwards.
     */
    private Handler mainHandler = null;

    public static DownloadFileCleaner getInstance() {
        if (instance == null) {
            synchronized (DownloadFileCleaner.class) {
                if (instance == null) {
                    instance = new DownloadFileCleaner();
                }
            }
        }
        return instance;
    }

    // Deletes the downloaded file when the settings forbid installing invalid files,
    // then reports the failure on the main thread.
    public void handleDownloadFailed(Context context, final DownloadInfo downloadInfo) {
        // The setting is checked before the null check; with the default of 0 nothing happens.
        if (!isInstallForbidden()) {
            return;
        }

        if (downloadInfo == null) {
            return;
        }

        try {
            // Any exception from building the path or deleting is printed and swallowed, so the
            // notification still runs.
            File file = new File(downloadInfo.x0(), downloadInfo.j0());
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // Captured before posting, because the runnable runs later on the main thread.
        final String name = downloadInfo.M0();
        com.ss.android.socialbase.downloader.downloader.a.b(context).c(downloadInfo.W());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GlobalInfo.getUiFactory().a(3, GlobalInfo.getContext(), null, "下载失败，请重试！", null, 0);
                // If no handler is registered under this name, only the message is shown.
                DownloadHandler downloadHandler = DownloadDispatcher.getInstance().getHandler(name);
                if (downloadHandler != null) {
                    downloadHandler.onDownloadFailed();
                }
            }
        });
    }


    public boolean isInstallForbidden() {
        // Only the value 1 forbids install; a missing key reads as 0.
        int forbidValue = GlobalInfo.getSettings().optInt("forbid_invalidte_download_file_install", 0);
        return forbidValue == 1;
    }
}

/*
 * Runs on a background thread that lists the local font directory, turns each file whose name ends
 * in ".apk" (in any case) into a font entry, and passes the entries whose info loads to the
 * listener. The listener gets onStart first, then any found entries, then one status: 9 when
 * external storage is not mounted, 2 when cancelled, otherwise 0.
 */
package com.bratebex.manager.font.feedback;

import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.bratebex.manager.font.collector.LocalFontCollector;
import com.bratebex.manager.font.model.LocalFontEntry;

import java.io.File;

/**
 * Scans the local font directory for APK files.
 */
public class ApkScanner extends Thread {

    private final Context context;
    private ScanListener listener = null;

    public interface ScanListener {

        void onStart();

        void onApkFound(LocalFontEntry entry);

        void onStatus(int statusCode);

        boolean isCancelled();
    }

    public ApkScanner(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        listener.onStart();
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            listener.onStatus(9);
            return;
        }
        String localDir = LocalFontCollector.getLocalFontDirectory(context);
        File fontDir = new File(localDir);
        // listFiles gives null when the folder is missing or unreadable; that case is treated as
        // an empty folder and still ends with status 0.
        File[] apkFiles = fontDir.listFiles();
        if (apkFiles != null) {
            for (File file : apkFiles) {
                // Cancellation is checked once per directory entry, so entries already reported
                // stay reported.
                if (listener.isCancelled()) {
                    listener.onStatus(2);
                    return;
                }
                if (file.isFile()
                        && file.getName().toLowerCase().endsWith(".apk")) {
                    LocalFontEntry entry = new LocalFontEntry(file.getPath());
                    if (entry.loadInfo()) {
                        listener.onApkFound(entry);
                    }
                }
            }
        }
        listener.onStatus(0);
    }
}

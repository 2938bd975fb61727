/*
 * Downloads one entry's URL into a temporary file on a background thread and renames it to the
 * entry's path when the copy completes. Two sidecar files hold the remote last-modified value and
 * this task's id; a later task resumes the temp file with a range request only when the stored
 * value matches the server's current one. The listener sees onStart, onConnected once connected,
 * throttled onProgress calls and one onFinish: 0 on success, 2 on cancel, 4 when connect fails, 6
 * for a bad URL, 7 when no connection opens, or 8 for folder or I/O failure.
 */
package com.bratebex.manager.font.feedback;

import android.content.Context;
import android.os.Process;

import com.bratebex.manager.font.service.DownloadEntry;
import com.bratebex.manager.font.util.AndroidUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a file, resuming a partial temp file when possible.
 */
public class DownloadTask extends Thread {
    /**
     * Shared by all tasks; each construction takes the next value, so ids start at 1 and count up
     * for the life of the process.
     */
    private static int idCounter = 1;
    private final Context context;
    private final DownloadListener listener;
    private final int id;
    private final DownloadEntry entry;

    public DownloadTask(Context context, DownloadEntry entry,
            DownloadListener listener) {
        this.id = idCounter++;
        this.context = context;
        this.entry = entry;
        this.listener = listener;
    }

    public interface DownloadListener {
        void onStart(int taskId);

        void onFinish(int taskId, int statusCode);

        void onProgress(int taskId, long bytesWritten, long totalSize);

        void onConnected(int taskId);

        boolean isCancelled(int taskId);
    }

    public int taskNumber() {
        return id;
    }

    public void run() {
        super.run();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (listener == null) {
            return;
        }

        listener.onStart(id);

        File fileToSave = new File(entry.path);
        File dir = fileToSave.getParentFile();
        if (!dir.exists()) {
            // Another download may make the folder at the same moment.
            if (!dir.mkdirs() && !dir.isDirectory()) {
                listener.onFinish(id, 8);
                return;
            }
        }
        URL url;
        try {
            url = new URL(entry.url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onFinish(id, 6);
            return;
        }
        HttpURLConnection urlConnection;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFinish(id, 7);
            return;
        }
        long lastModified = AndroidUtils.getRemoteLastModified(context,
                entry.url);
        String tmpFilePath = entry.getTempFilePath();
        File tmpFile = new File(tmpFilePath);
        long downloadedBytes = 0;
        // Resume only if the remote file has not changed since the partial download
        if (tmpFile.exists()) {
            Long localModified = (Long) AndroidUtils.readObjectFromFile(entry
                    .getLastModifiedFilePath());
            // A missing or -1 stored value, or one that differs from the remote value, means the
            // partial bytes may not match the current remote file, so the temp file is deleted and
            // the download starts over. Example: stored 1000 against remote 2000 deletes it; both
            // 1000 with a 300000-byte temp file resumes at byte 300000.
            if (localModified == null || -1 == localModified
                    || localModified != lastModified) {
                tmpFile.delete();
            } else {
                downloadedBytes = tmpFile.length();
            }
        }
        // The current value is written before downloading, so an interrupted run leaves what a
        // later task needs in order to decide whether to resume.
        AndroidUtils.writeObjectToFile(entry.getLastModifiedFilePath(), lastModified);
        AndroidUtils.writeObjectToFile(entry.getTaskIdFilePath(), id);

        if (downloadedBytes > 0) {
            urlConnection.setRequestProperty("User-Agent", "NetFox");
            // Asks the server for only the remaining bytes.
            urlConnection.setRequestProperty("RANGE", "bytes="
                    + downloadedBytes + "-");
        }
        urlConnection.setRequestProperty("Keep-Alive", "300");
        urlConnection.setRequestProperty("Connection", "keep-alive");
        urlConnection.setConnectTimeout(20 * 1000);
        urlConnection.setReadTimeout(20 * 1000);
        try {
            urlConnection.connect();
        } catch (Exception e) {
            listener.onFinish(id, 4);
            return;
        }
        listener.onConnected(id);
        InputStream in = null;
        int statusCode = 0;
        RandomAccessFile out = null;
        try {
            in = urlConnection.getInputStream();
            out = new RandomAccessFile(tmpFile, "rw");
            // A reply that ignores the range holds the whole file, so it is written from the start.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                downloadedBytes = 0;
                out.setLength(0);
            }
            out.seek(downloadedBytes);
            // With no usable Content-Length the total is taken as 1 MiB; otherwise it includes the
            // bytes already on disk, e.g. 300000 resumed plus 700000 remaining gives 1000000.
            long totalSize = 1024 * 1024;
            {
                int contentLength = urlConnection.getContentLength();
                if (contentLength > 0) {
                    totalSize = contentLength + downloadedBytes;
                }
            }
            long lastNotifyMillis = System.currentTimeMillis();
            byte[] buffer = new byte[4096];
            int byteCount = 0;
            while ((byteCount = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteCount);
                downloadedBytes += byteCount;
                long currentMillis = System.currentTimeMillis();
                // Progress is reported at most about once per second while reading, plus once
                // after the loop when it ends without an I/O error.
                if (currentMillis - lastNotifyMillis > 1000) {
                    lastNotifyMillis = currentMillis;
                    listener.onProgress(id, downloadedBytes, totalSize);
                }
                if (listener.isCancelled(id)) {
                    statusCode = 2;
                    break;
                }
            }
            listener.onProgress(id, downloadedBytes, totalSize);
        } catch (IOException e) {
            e.printStackTrace();
            statusCode = 8;
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
        AndroidUtils.syncFile(tmpFilePath);
        // Only a clean finish moves the temp file into place and removes both sidecars; on cancel
        // or error they stay, so the next task for this entry can resume.
        if (statusCode == 0) {
            tmpFile.renameTo(fileToSave);
            new File(entry.getTaskIdFilePath()).delete();
            new File(entry.getLastModifiedFilePath()).delete();
        }
        listener.onFinish(id, statusCode);
    }
}

/*
 * Keeps one download's state in a form that can be passed through Parcel-based calls such as the
 * download service's. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and CREATOR is how the platform rebuilds entries. The mark methods move status
 * between its codes. updateProgress records byte counts that getProgress and getSummary turn into
 * text, and the three path helpers derive side files from path by adding a suffix.
 */
package com.bratebex.manager.font.service;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.util.AndroidUtils;

/**
 * One download: where from, where to, and how far it got. The status codes are 0 none or removed,
 * 1 waiting, 2 started, 3 connected, 4 saved, 5 being stopped, 6 cancelled, 7 failed.
 */
public class DownloadEntry implements Parcelable {
    public int id = -1;
    public int status = 0;
    public String url;
    public String path;
    public long downloadedBytes;
    public long totalBytes;

    public DownloadEntry() {
    }

    /**
     * Reads the six fields in the same order and with the same types as writeToParcel; changing
     * one side without the other shifts every later field.
     */
    private DownloadEntry(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        url = in.readString();
        path = in.readString();
        downloadedBytes = in.readLong();
        totalBytes = in.readLong();
    }

    /**
     * Lets Parcel-based code, including the AIDL service calls, rebuild entries; createFromParcel
     * delegates to the private constructor.
     */
    public static final Creator<DownloadEntry> CREATOR = new Creator<DownloadEntry>() {
        @Override
        public DownloadEntry createFromParcel(Parcel in) {
            return new DownloadEntry(in);
        }

        @Override
        public DownloadEntry[] newArray(int size) {
            return new DownloadEntry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void markStarted() {
        status = 2;
    }

    public void markConnected() {
        status = 3;
    }

    /**
     * code is DownloadTask's result: 0 saved, 2 cancelled, anything else failed.
     */
    public void markFinished(int code) {
        // For example, code 0 gives 4 (saved), code 2 gives 6 (cancelled), and code 1 or -1 gives
        // 7 (failed).
        status = code == 0 ? 4 : code == 2 ? 6 : 7;
    }

    public void markRemoved() {
        status = 0;
    }

    public void updateProgress(long downloaded, long total) {
        downloadedBytes = downloaded;
        totalBytes = total;
    }

    /**
     * Percent done, 0 to 100.
     */
    public int getProgress() {
        // A zero or negative total, such as an unknown length, shows 0 instead of dividing by
        // zero.
        if (totalBytes <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps whole percents in long arithmetic: 512 of 2048 bytes
        // gives 51200 / 2048 = 25. The min caps the result at 100 when more bytes arrived than the
        // total said.
        return (int) Math.min(100, downloadedBytes * 100 / totalBytes);
    }

    public String getContentText(Context context) {
        // Only waiting, saved and failed have their own text; statuses 0, 2, 3, 5 and 6 all show
        // the percentage.
        switch (status) {
            case 1:
                return context.getString(R.string.download_status_waiting);
            case 4:
                return context.getString(R.string.download_status_done);
            case 7:
                return context.getString(R.string.download_message_failed);
            default:
                return context.getString(R.string.download_status_progress, getProgress());
        }
    }

    public String getSummary() {
        return AndroidUtils.formatSize(downloadedBytes) + "/" + AndroidUtils.formatSize(totalBytes);
    }

    /**
     * Two entries are one download when they fetch the same URL.
     */
    public boolean isSameAs(DownloadEntry other) {
        // TextUtils.equals treats two null URLs as equal, so two entries without a URL count as
        // the same download.
        return other != null && TextUtils.equals(url, other.url);
    }

    /**
     * All three side files use path as their prefix, so they sit beside the saved file.
     */
    public String getTempFilePath() {
        return path + ".tmp";
    }

    public String getLastModifiedFilePath() {
        return path + ".lastmodified";
    }

    public String getTaskIdFilePath() {
        return path + ".taskid";
    }
}

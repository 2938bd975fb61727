package com.bratebex.manager.font.model;

import android.content.Context;
import android.os.Parcel;

import com.bratebex.manager.font.collector.LocalFontCollector;
import com.bratebex.manager.font.service.DownloadEntry;

import java.io.File;

/**
 * One font of the online list: its package (url, apkMd5, size), its two preview images, who
 * uploaded it and its score, the download count the list shows and sorts by.
 */
public class FontInfo {
    public String name;
    public long size;
    public String url;
    public String apkMd5;
    public String previewInList;
    public String previewInPage;
    public String uploader;
    public int score;
    /**
     * Sorted by, but the list gives no date, so it stays 0.
     */
    public long date;

    public FontInfo() {
    }

    /**
     * Reads back what writeToParcel wrote.
     */
    public FontInfo(Parcel in) {
        name = in.readString();
        size = in.readLong();
        url = in.readString();
        apkMd5 = in.readString();
        previewInList = in.readString();
        previewInPage = in.readString();
        uploader = in.readString();
        score = in.readInt();
    }

    public void writeToParcel(Parcel dest) {
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(url);
        dest.writeString(apkMd5);
        dest.writeString(previewInList);
        dest.writeString(previewInPage);
        dest.writeString(uploader);
        dest.writeInt(score);
    }

    /**
     * The download of this font's package into the local font folder, as APKMD5.apk; status 4
     * when that file is already there.
     */
    public DownloadEntry toDownloadEntry(Context context) {
        DownloadEntry entry = new DownloadEntry();
        entry.url = url;
        // The file is named by the package's MD5, so the same package fetched from any url lands
        // on one path.
        entry.path = new File(LocalFontCollector.getLocalFontDirectory(context), apkMd5 + ".apk").getPath();
        // isFile is false for a missing path or a directory, so only an existing file marks the
        // download as saved.
        if (new File(entry.path).isFile()) {
            entry.status = 4;
        }
        return entry;
    }
}

package com.bratebex.manager.font.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.bratebex.manager.font.collector.LocalFontCollector;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.TtfFontParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A font package in the local font folder. The package is an APK, that is a zip file, and the font
 * is its first entry whose name ends in ".ttf"; the font is unpacked beside the package, into
 * ".ttf/NAME.ttf" for the package NAME.apk.
 */
public class LocalFontEntry {
    public String apkPath;
    /**
     * The font's family name, or the package's file name when the font has none.
     */
    public String displayName;
    public String title;
    /**
     * The package's size in bytes.
     */
    public long size;
    /**
     * When the package was saved.
     */
    public long date;
    public long lastModified;
    public int id;
    private Typeface typeface;

    public LocalFontEntry(String apkPath) {
        this.apkPath = apkPath;
        // 0 for a null path. Different paths can share a hash code.
        this.id = apkPath == null ? 0 : apkPath.hashCode();
    }

    /**
     * Reads the package and unpacks its font; false when the file is no font package.
     */
    public boolean loadInfo() {
        if (apkPath == null) {
            return false;
        }
        File apk = new File(apkPath);
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry font = null;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // Stops at the first match in the zip's entry order. The lowercase test lets "A.TTF"
            // match too.
            while (entries.hasMoreElements() && font == null) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".ttf")) {
                    font = entry;
                }
            }
            if (font == null) {
                return false;
            }
            File fontFile = new File(getFontPath());
            // Unpacks again when the package is newer than the unpacked font, e.g. after the
            // package was replaced.
            if (!fontFile.exists() || fontFile.lastModified() < apk.lastModified()) {
                // Creates the ".ttf" folder on the first unpack.
                fontFile.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(font); OutputStream out = new FileOutputStream(fontFile)) {
                    AndroidUtils.copyStream(in, out);
                }
            }
            TtfFontParser parser = new TtfFontParser();
            parser.loadFile(fontFile.getPath());
            String familyName = parser.getFontFamilyName();
            // With no family name, "abc.apk" gives the title "abc".
            title = familyName != null ? familyName.trim() : apk.getName().replaceFirst("\\.apk$", "");
            displayName = title;
            size = apk.length();
            lastModified = apk.lastModified();
            date = lastModified;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getFontPath() {
        File apk = new File(apkPath);
        // /x/abc.apk gives /x/.ttf/abc.ttf. The leading dot hides the folder from plain listings.
        return new File(apk.getParentFile(), ".ttf/" + apk.getName().replaceFirst("\\.apk$", "") + ".ttf").getPath();
    }

    /**
     * The font's typeface, loaded once.
     */
    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = loadTypeface();
        }
        return typeface;
    }

    public Typeface loadTypeface() {
        try {
            return Typeface.createFromFile(getFontPath());
        } catch (Exception e) {
            // A missing or unreadable font file falls back to the default typeface.
            return Typeface.DEFAULT;
        }
    }

    /**
     * Deletes the package and its unpacked font, then tells the local list.
     */
    public void deleteFiles(Context context) {
        new File(getFontPath()).delete();
        new File(apkPath).delete();
        context.sendBroadcast(new Intent(LocalFontCollector.ACTION_ENTRY_CHANGED));
    }
}

package com.bratebex.manager.font.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * One backup set of the system fonts, as BackupFontCollector.backup writes it: files sharing the
 * prefix DIR/TIMESTAMP, namely zh.ttf (the fallback font), zhn.ttf (vivo's second fallback
 * font), etc.xml (fallback_fonts.xml), en.ttf (the Latin font), rcr.ttf (the condensed Latin
 * font), each only when the system had it, and last meta.bak, the record: a properties file with
 * the timestamp.
 */
public class BackupFontEntry {
    /**
     * Every file a set can have. deleteFiles tries each one, since delete on an absent file only
     * returns false.
     */
    private static final String[] SUFFIXES = {"zh.ttf", "zhn.ttf", "etc.xml", "en.ttf", "rcr.ttf", "meta.bak"};

    /**
     * Milliseconds since the epoch, the form Date takes in loadInfo.
     */
    public long timestamp;
    /**
     * The backup's time as shown, set by loadInfo.
     */
    public String fontName;
    public String zhFontPath;
    public String enFontPath;
    public String etcXmlPath;
    private String prefix;

    /**
     * A new record, for saveToFile.
     */
    public BackupFontEntry() {
    }

    /**
     * The set whose record is metaPath, DIR/TIMESTAMPmeta.bak.
     */
    public BackupFontEntry(String metaPath) {
        // Strips the trailing "meta.bak": DIR/123meta.bak gives the prefix DIR/123. A path shorter
        // than "meta.bak" throws.
        prefix = metaPath.substring(0, metaPath.length() - "meta.bak".length());
        zhFontPath = prefix + "zh.ttf";
        enFontPath = prefix + "en.ttf";
        etcXmlPath = prefix + "etc.xml";
    }

    public void saveToFile(String path) {
        Properties record = new Properties();
        record.setProperty("timestamp", String.valueOf(timestamp));
        try (OutputStream out = new FileOutputStream(path)) {
            // A write failure is swallowed and leaves no record, so loadInfo returns false for
            // that set later.
            record.store(out, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the record; false when it is missing or unreadable.
     */
    public boolean loadInfo() {
        Properties record = new Properties();
        try (InputStream in = new FileInputStream(prefix + "meta.bak")) {
            record.load(in);
            // A record without the timestamp key makes parseLong throw on null, so it counts as
            // unreadable.
            timestamp = Long.parseLong(record.getProperty("timestamp"));
        } catch (Exception e) {
            return false;
        }
        // Formatted in the device's locale and time zone.
        fontName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
        return true;
    }

    /**
     * The set's Latin font, else its fallback font, else the default typeface.
     */
    public Typeface loadTypeface() {
        for (String path : new String[]{enFontPath, zhFontPath}) {
            // length() is 0 for a missing file, so absent or empty fonts are skipped without a
            // load attempt.
            if (new File(path).length() > 0) {
                try {
                    return Typeface.createFromFile(path);
                } catch (Exception ignored) {
                }
            }
        }
        return Typeface.DEFAULT;
    }

    /**
     * Deletes every file of the set, then tells the backup list.
     */
    public void deleteFiles(Context context) {
        for (String suffix : SUFFIXES) {
            new File(prefix + suffix).delete();
        }
        context.sendBroadcast(new Intent("com.bratebex.manager.font.collector.BackupFontCollector.ACTION_ENTRY_CHANGED"));
    }
}

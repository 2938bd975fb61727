/*
 * Backs up the device's current system font files into the backup directory under one shared
 * prefix, the current time in milliseconds, then writes a metadata record with the same prefix and
 * broadcasts a change action. Copies run through RootShell; which files count as the CJK fallback
 * depends on the device brand and on whether fallback_fonts.xml exists. The default font, saved
 * with the "en.ttf" suffix, and RobotoCondensed-Regular, when present, are saved on every path.
 */
package com.bratebex.manager.font.collector;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.bratebex.manager.font.model.BackupFontEntry;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.i.RootShell;
import com.bratebex.manager.font.util.AndroidUtils;

import java.io.File;

public class BackupFontCollector {
    /**
     * All files share the prefix, for example "<millis>zh.ttf", "<millis>en.ttf" and
     * "<millis>meta.bak", so one backup set is found by its prefix.
     */
    public static void backup(Context context) {
        long timestamp = System.currentTimeMillis();
        String prefix = String.valueOf(timestamp);
        String backupDir = getBackupDirectory(context);
        File backupDirFile = new File(backupDir);
        // If the directory is missing and cannot be created, nothing is copied and no record or
        // broadcast is made.
        if (!backupDirFile.exists() && !backupDirFile.mkdirs()) {
            return;
        }
        String zhFontBackupPath = backupDir + prefix + "zh.ttf";
        String fallbackXmlBackupPath = backupDir + prefix + "etc.xml";
        String fallbackFontPath = "/system/fonts/DroidSansFallback.ttf";
        // Three branches choose the CJK files: "vivo" brands save DroidSansFallback and
        // NanumGothic ("zhn.ttf"); devices with fallback_fonts.xml save whatsfont.ttf if present
        // plus the XML as "etc.xml"; all others save DroidSansFallback only.
        if (AndroidUtils.isBrandContains("vivo")) {
            try {
                // Resolving the canonical path follows symlinks so the real file is copied; on
                // failure the literal path is kept.
                fallbackFontPath = new File(fallbackFontPath).getCanonicalPath();
            } catch (Exception ignored) {
            }
            RootShell.copyFile(fallbackFontPath, zhFontBackupPath, false, false);
            String nanumGothicTtf = "/system/fonts/NanumGothic.ttf";
            try {
                nanumGothicTtf = new File(nanumGothicTtf).getCanonicalPath();
            } catch (Exception ignored) {
            }
            RootShell.copyFile(nanumGothicTtf, backupDir + prefix + "zhn.ttf", false, false);
        } else if (RootShell.fileExists("/system/etc/fallback_fonts.xml")) {
            if (RootShell.fileExists("/system/fonts/whatsfont.ttf")) {
                RootShell.copyFile("/system/fonts/whatsfont.ttf", zhFontBackupPath, false, false);
            }
            RootShell.copyFile("/system/etc/fallback_fonts.xml", fallbackXmlBackupPath, false, false);
        } else {
            try {
                fallbackFontPath = new File(fallbackFontPath).getCanonicalPath();
            } catch (Exception ignored) {
            }
            RootShell.copyFile(fallbackFontPath, zhFontBackupPath, false, false);
        }
        String sysDroidSans = "/system/fonts/DroidSans.ttf";
        try {
            sysDroidSans = new File(sysDroidSans).getCanonicalPath();
        } catch (Exception ignored) {
        }
        // File.length gives 0 for a missing file, so 0 is then passed; a 200,000-byte file passes
        // 2,000.
        long sysTtfSize = new File(sysDroidSans).length();
        RootShell.copyFile(sysDroidSans, backupDir + prefix + "en.ttf", false, false, sysTtfSize / 100);

        String robotoCondensedRegular = "/system/fonts/RobotoCondensed-Regular.ttf";
        if (new File(robotoCondensedRegular).exists()) {
            RootShell.copyFile(robotoCondensedRegular, backupDir + prefix + "rcr.ttf", false, false);
        }
        String backupEntryPath = backupDir + prefix + "meta.bak";// 准备生成备份字体记录文件
        // Only the timestamp is set on the record, tying it to the files with the same prefix.
        BackupFontEntry entry = new BackupFontEntry();
        entry.timestamp = timestamp;
        entry.saveToFile(backupEntryPath);

        Intent intent = new Intent("com.bratebex.manager.font.collector.BackupFontCollector.ACTION_ENTRY_CHANGED");
        context.sendBroadcast(intent);
    }

    /**
     * Uses the "settings_font_local_path" setting, which getLocalFontDirectory also reads, so a
     * configured value makes both directories the same; backup appends file names directly to the
     * returned string.
     */
    public static String getBackupDirectory(Context context) {
        String backupDir = AppSettings.getString(context, "settings_font_local_path", "");
        if (TextUtils.isEmpty(backupDir)) {
            return Environment.getExternalStorageDirectory().getPath() + "/jumobile/fonts/backup/";
        }
        return backupDir;
    }
}

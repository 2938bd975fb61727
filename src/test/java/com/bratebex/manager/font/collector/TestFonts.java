package com.bratebex.manager.font.collector;

import android.content.Context;
import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Font packages for the local font tests, made from the fonts this machine has.
 */
public class TestFonts {
    /**
     * The local font folder, with storage mounted as on a phone.
     */
    public static File folder(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(LocalFontCollector.getLocalFontDirectory(context));
        dir.mkdirs();
        return dir;
    }

    /**
     * Zips the DejaVu font TTF as assets/TTF into APK, with the entry's and the file's time set.
     */
    public static File pack(File dir, String apk, String ttf, long time) throws Exception {
        File file = new File(dir, apk);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            ZipEntry entry = new ZipEntry("assets/" + ttf);
            entry.setTime(time);
            zip.putNextEntry(entry);
            zip.write(Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/" + ttf).toPath()));
            zip.closeEntry();
        }
        file.setLastModified(time);
        return file;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}

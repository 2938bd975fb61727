package com.bratebex.manager.font;

import android.content.Context;
import android.os.Environment;

import com.bratebex.manager.font.collector.LocalFontCollector;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Files the tests make: what stub.server.StubServer serves (ROOT/HOST/PATH), font packages, the
 * local font folder; and a wait for the app's threads.
 */
public class TestFiles {
    /**
     * The local font folder, with storage mounted as on a phone.
     */
    public static File localFontFolder(Context context) {
        // Storage is mounted before the folder path is asked for, as on a phone with storage
        // present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(LocalFontCollector.getLocalFontDirectory(context));
        dir.mkdirs();
        return dir;
    }

    public static File text(File root, String path, String text) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // Files.writeString writes UTF-8 and replaces any file already there.
        Files.writeString(file.toPath(), text);
        return file;
    }

    /**
     * A plain placeholder picture.
     */
    public static void png(File root, String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // Set before ImageIO is used, so AWT needs no display.
        System.setProperty("java.awt.headless", "true");
        ImageIO.write(new BufferedImage(120, 30, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /**
     * A font package at ROOT/PATH: a zip holding one of this machine's fonts.
     */
    public static File fontPackage(File root, String path, String ttf) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("assets/" + ttf));
            // The DejaVu fonts must be installed at this path on the test machine. The zip holds
            // the font under assets/.
            Files.copy(new File("/usr/share/fonts/truetype/dejavu/" + ttf).toPath(), zip);
        }
        return file;
    }

    /**
     * Runs the main looper until done says so, for at most ten seconds.
     */
    public static boolean waitFor(BooleanSupplier done) throws Exception {
        // 200 rounds of a 50 ms sleep plus looper time make the ten seconds. The final check lets
        // the caller assert on the result.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }
}

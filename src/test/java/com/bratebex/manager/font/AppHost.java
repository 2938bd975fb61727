package com.bratebex.manager.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The phone's part that Robolectric leaves out, for the tests and the launcher.
 */
public class AppHost {
    /**
     * Creates the content providers the manifest declares, as the system does when the app starts,
     * and mounts the external storage. Once per run: the lifecycle provider keeps static state.
     */
    public static void start() {
        // The authorities are the package name plus each provider's suffix, matching how the
        // manifest declares them.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.bratebex.manager.font.lifecycle-process");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bratebex.manager.font.com.squareup.picasso");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * FileProvider keeps the roots it first read in a static cache, but each test has its own app
     * folders: a test that hands out files clears it first.
     */
    public static void resetFileProvider() throws Exception {
        // The private static field is read by name through reflection. If androidx renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * A PNG of what the view shows (with @GraphicsMode(NATIVE)).
     */
    public static void screenshot(View view, File png) throws Exception {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The parent folder is created first so the PNG can be written to a fresh target path.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

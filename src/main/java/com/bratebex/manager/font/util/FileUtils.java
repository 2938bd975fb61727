package com.bratebex.manager.font.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies one file over another; returns false when either side cannot be opened or the copy
     * fails part way.
     */
    public static boolean copyFile(String fromPath, String toPath) {
        // FileOutputStream creates or truncates the target, so a copy that fails part way leaves a
        // partial file. Both streams are closed either way.
        try (InputStream in = new FileInputStream(fromPath);
             OutputStream out = new FileOutputStream(toPath)) {
            AndroidUtils.copyStream(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

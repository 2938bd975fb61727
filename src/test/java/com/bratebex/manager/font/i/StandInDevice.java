package com.bratebex.manager.font.i;

import java.io.File;
import java.nio.file.Files;

/**
 * The device of the stand-in su (stubs/bin/su): its folder, emptied for each test.
 */
public class StandInDevice {
    /**
     * Relative, so it resolves against the folder the tests run from.
     */
    public static final File DIR = new File("target/su-device");

    /**
     * Closes the root session and empties the device; without root its su refuses from now on.
     * Refuses to run unless the stand-in comes first on the PATH, so no test reaches a real su.
     */
    public static void reset(boolean rooted) throws Exception {
        if (!System.getenv("PATH").startsWith(new File("stubs/bin").getAbsolutePath() + ":")) {
            throw new IllegalStateException("stubs/bin must come first on the PATH (see the pom)");
        }
        // The session is closed before the folder is emptied, so the next command opens a new
        // session on the fresh device.
        RootShell.closeShellSession(true);
        delete(DIR);
        new File(DIR, "system/fonts").mkdirs();
        if (!rooted) {
            new File(DIR, "not-rooted").createNewFile();
        }
    }

    public static File file(String path) {
        return new File(DIR, path);
    }

    public static byte[] dejaVu(String ttf) throws Exception {
        // Read from the host's font folder, so these fonts must be installed where the tests run.
        return Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/" + ttf).toPath());
    }

    /**
     * Children are deleted first so that each folder is empty by its own delete. listFiles gives
     * null for a plain file or a missing path, so a missing DIR is fine.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

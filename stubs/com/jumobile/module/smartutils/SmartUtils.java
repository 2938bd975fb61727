// Stand-in for the native key library, which is not on this host: it never loads, so the assets
// it would decode stay undecoded.
package com.jumobile.module.smartutils;

public class SmartUtils {
    public static boolean isLoaded() {
        return false;
    }

    public static String getString(String name) {
        throw new IllegalStateException("native library not loaded");
    }

    public static byte[] getBytes(byte[] data) {
        throw new IllegalStateException("native library not loaded");
    }
}

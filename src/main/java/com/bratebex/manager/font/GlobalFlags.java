/*
 * Static boxed Boolean flags shared process-wide; InitApp sets agreedFlag at startup.
 */
package com.bratebex.manager.font;

public class GlobalFlags {
    public static Boolean realServer = true;
    public static Boolean agreedFlag = false;
    public static Boolean enabledFlag = false;
}

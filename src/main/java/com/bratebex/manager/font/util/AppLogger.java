/*
 * Sends debug and error messages to Android Logcat, or to a LogPrinter when one is set, and one
 * shared switch turns all output off. Tagged calls log under the given tag. Untagged logDebug
 * builds its tag from the current thread and the calling source line, found at a fixed stack
 * depth.
 */
package com.bratebex.manager.font.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Formatter;

public class AppLogger {
    /**
     * Checked first on every call, so turning it off also skips the stack walk for untagged
     * messages.
     */
    private static boolean enabled = true;
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void logDebug(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void logDebug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    private static String buildTag(StackTraceElement caller) {
        // 线程名，方法名（文件名:代码行号）。
        String threadName = Thread.currentThread().getName();
        if (threadName.length() > 50) {
            threadName = threadName.substring(0, 50);
        }
        Formatter f = new Formatter();
        String tag = f.format("%s,%s(%s:%d)", threadName, caller.getMethodName(), caller.getFileName(), caller.getLineNumber()).toString();
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }
        return tag;
    }

    private static StackTraceElement getCallerElement() {
        // Index 5 is counted past the frames of the stack walk itself, getCallerElement, log(int,
        // String) and logDebug(String), so it lands on the code that called logDebug. Adding or
        // removing a method in that chain shifts which frame is reported.
        return Thread.currentThread().getStackTrace()[5];
    }


    // Log Wrapper

    private static void log(int level, String msg) {
        if (!enabled) {
            return;
        }
        if (printer != null) {
            printer.print(level, msg);
            return;
        }
        String tag = buildTag(getCallerElement());
        // Starts the message on its own line, so it sits below the long caller tag in Logcat.
        // ASSERT is written at error level, and any other level is dropped.
        msg = " \n" + msg;
        if (level == Log.VERBOSE) {
            Log.v(tag, msg);
        } else if (level == Log.DEBUG) {
            Log.d(tag, msg);
        } else if (level == Log.INFO) {
            Log.i(tag, msg);
        } else if (level == Log.WARN) {
            Log.w(tag, msg);
        } else if (level == Log.ERROR) {
            Log.e(tag, msg);
        } else if (level == Log.ASSERT) {
            Log.e(tag, msg);
        }
    }

    private static void log(int level, String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (printer != null) {
            printer.print(level, tag, msg);
            return;
        }
        msg = "\n" + msg;
        if (level == Log.VERBOSE) {
            Log.v(tag, msg);
        } else if (level == Log.DEBUG) {
            Log.d(tag, msg);
        } else if (level == Log.INFO) {
            Log.i(tag, msg);
        } else if (level == Log.WARN) {
            Log.w(tag, msg);
        } else if (level == Log.ERROR) {
            Log.e(tag, msg);
        } else if (level == Log.ASSERT) {
            Log.e(tag, msg);
        }
    }

    private static LogPrinter printer = null;
    private static String tagPrefix = "";


    public interface LogPrinter {
        void print(int level, String msg);

        void print(int level, String tag, String msg);
    }
}

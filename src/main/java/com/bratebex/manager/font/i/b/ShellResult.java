package com.bratebex.manager.font.i.b;

import android.text.TextUtils;

import java.util.List;

/**
 * What one shell command gave: its exit code and its output lines, standard error merged in. A
 * command that could not be run at all has exit code -1 and the error as its only line.
 */
public class ShellResult {
    public final int exitCode;
    /**
     * May be empty for a command that printed nothing.
     */
    public final List<String> lines;

    public ShellResult(int exitCode, List<String> lines) {
        this.exitCode = exitCode;
        this.lines = lines;
    }

    /**
     * The output lines joined by newlines.
     */
    public String getOutput() {
        // Empty lines give an empty string.
        return TextUtils.join("\n", lines);
    }
}

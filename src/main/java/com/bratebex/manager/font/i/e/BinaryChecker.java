package com.bratebex.manager.font.i.e;

import com.bratebex.manager.font.i.RootShell;

/**
 * Checks a program that should be installed in a folder.
 */
public class BinaryChecker {
    /**
     * Whether the program name is in the folder path and may be run, asked in the root shell.
     */
    public boolean check(String name, String path) {
        // The test exits 0 only when the file is there and the root shell may run it. A shell
        // failure (-1) counts as false.
        return RootShell.runCommand("[ -x '" + path + "/" + name + "' ]").exitCode == 0;
    }
}

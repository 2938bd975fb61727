package com.bratebex.manager.font.i.b;

/**
 * One running process as ps lists it.
 */
public class ProcessEntry {
    public final String user;
    /**
     * Taken from ps's second column. A non-numeric value there makes the parse throw.
     */
    public final int pid;
    /**
     * Taken from ps's last column.
     */
    public final String name;

    public ProcessEntry(String user, int pid, String name) {
        this.user = user;
        this.pid = pid;
        this.name = name;
    }
}

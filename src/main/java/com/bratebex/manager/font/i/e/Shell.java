package com.bratebex.manager.font.i.e;

import com.bratebex.manager.font.i.RootShell;
import com.bratebex.manager.font.i.b.ProcessEntry;
import com.bratebex.manager.font.i.b.ShellResult;
import com.bratebex.manager.font.i.c.ShellException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The default shell behind RootShell: every command runs in the root session (su), paths are
 * single-quoted.
 */
public class Shell {
    /**
     * The limit in ms for a command given none (0) whose program has no limit of its own.
     */
    private static final long DEFAULT_TIMEOUT = 20000;

    /**
     * Keyed by program name: the first word of the command.
     */
    private final Map<String, Long> timeouts = new HashMap<>();

    public static void initialize() {
        RootShell.setShell(new Shell());
    }

    /**
     * Whether su gives a shell that runs as uid 0.
     */
    public boolean isRooted() {
        ShellResult result = runCommand("id");
        // Both tests are needed. A su that refuses gives exit code -1, and a shell without root
        // prints a uid other than 0.
        return result.exitCode == 0 && result.getOutput().contains("uid=0");
    }

    public ShellResult runCommand(String command) {
        return runCommand(command, 0);
    }

    /**
     * Runs the command in the root session with a limit of timeout ms; 0 or less takes the limit
     * set for its program, else 20 s. A command that cannot run gives exit code -1.
     */
    public ShellResult runCommand(String command, long timeout) {
        if (timeout <= 0) {
            // The program is the first word after trimming, so "  cp -p 'a' 'b'" looks up "cp".
            Long programTimeout = timeouts.get(command.trim().split("\\s+")[0]);
            timeout = programTimeout != null ? programTimeout : DEFAULT_TIMEOUT;
        }
        try {
            ShellResult result = RootShell.openShell(true).run(command, timeout);
            if (RootShell.debugMode) {
                RootShell.logDebug(command + " -> " + result.exitCode + " " + result.getOutput());
            }
            return result;
        } catch (Exception e) {
            RootShell.logException(command, 2, e);
            // getMessage may be null. String.valueOf then gives the line "null" rather than a null
            // element.
            return new ShellResult(-1, Collections.singletonList(String.valueOf(e.getMessage())));
        }
    }

    /**
     * The command's output; a failed command throws with its output as the message.
     */
    public String runCommandOutput(String command) throws Exception {
        ShellResult result = runCommand(command);
        if (result.exitCode != 0) {
            throw new ShellException(result.getOutput());
        }
        return result.getOutput();
    }

    /**
     * Whether a program of that name is in a folder of PATH; RootShell.pathEntries gets the folders
     * that hold it.
     */
    public boolean isCommandAvailable(String command) {
        // Cleared first, so the list only ever holds the folders found by this call.
        RootShell.pathEntries.clear();
        for (String dir : System.getenv("PATH").split(":")) {
            // Checks this app's own PATH and only whether the file exists, not whether it may be
            // run.
            if (new File(dir, command).exists()) {
                RootShell.pathEntries.add(dir);
            }
        }
        return !RootShell.pathEntries.isEmpty();
    }

    /**
     * The processes ps lists: the user in the first column, the pid in the second and the name in
     * the last, the header line skipped.
     */
    public ArrayList<ProcessEntry> getProcessList() throws Exception {
        ArrayList<ProcessEntry> processes = new ArrayList<>();
        String[] lines = runCommandOutput("ps").split("\n");
        // Starts at 1 to skip the header line.
        for (int i = 1; i < lines.length; i++) {
            String[] fields = lines[i].trim().split("\\s+");
            // Lines with fewer than three columns are skipped. The name is taken from the last
            // column, whatever columns lie between.
            if (fields.length >= 3) {
                processes.add(new ProcessEntry(fields[0], Integer.parseInt(fields[1]), fields[fields.length - 1]));
            }
        }
        return processes;
    }

    /**
     * The root shell's environment, one NAME=value each.
     */
    public Set<String> getEnvironmentSet() throws Exception {
        // Uses runCommand, so a failed env gives a set holding its one error line instead of
        // throwing.
        return new HashSet<>(runCommand("env").lines);
    }

    /**
     * Copies a file with cp (cp -p keeps its mode, owner and times); remount makes the target's
     * partition writable for the copy and read-only again after it.
     */
    public boolean copyFile(String sourcePath, String targetPath, boolean remount, boolean preserve, long timeout) {
        return runOnPartition((preserve ? "cp -p '" : "cp '") + sourcePath + "' '" + targetPath + "'",
                targetPath, remount, timeout);
    }

    /**
     * Removes the file at path so that a copy makes a new file there rather than writing into one
     * that running apps have mapped; remount as for copyFile.
     */
    public boolean prepareTarget(String path, boolean remount, long timeout) {
        return runOnPartition("rm -f '" + path + "'", path, remount, timeout);
    }

    private boolean runOnPartition(String command, String path, boolean remount, long timeout) {
        if (remount) {
            remountPartition(path, "RW");
        }
        // RO is set again whether or not the command worked. The result is the command's alone;
        // the remount results are not looked at.
        boolean done = runCommand(command, timeout).exitCode == 0;
        if (remount) {
            remountPartition(path, "RO");
        }
        return done;
    }

    public boolean fileExists(String path) {
        // ls also exits 0 for a folder, so a folder counts as existing.
        return runCommand("ls '" + path + "'").exitCode == 0;
    }

    /**
     * Remounts the partition that holds path with mode RW or RO: the mount point is the longest
     * one in /proc/mounts that path lies in.
     */
    public boolean remountPartition(String path, String mode) {
        // Stays "/" when no longer mount point holds path.
        String mountPoint = "/";
        for (String line : runCommand("cat /proc/mounts").lines) {
            String[] fields = line.split(" ");
            // The longest matching mount point wins. With "/" and "/system" mounted,
            // "/system/fonts/a.ttf" picks "/system". The appended "/" stops "/sys" from matching
            // "/system/...".
            if (fields.length > 1 && fields[1].length() > mountPoint.length()
                    && (path.equals(fields[1]) || path.startsWith(fields[1] + "/"))) {
                mountPoint = fields[1];
            }
        }
        // mount takes the mode in lower case, so "RW" becomes "remount,rw".
        return runCommand("mount -o remount," + mode.toLowerCase() + " '" + mountPoint + "'").exitCode == 0;
    }

    /**
     * Sets the limit in ms for commands of the program name that are given none.
     */
    public void setTimeout(String name, long timeout) {
        // Replaces any earlier limit for that name.
        timeouts.put(name, timeout);
    }
}

/*
 * Static facade over a replaceable Shell. Most calls fetch the current shell through getShell and
 * forward to it, while opening and closing sessions go to CommandSession and binary lookups go to
 * a new BinaryChecker. getShell calls Shell.initialize whenever no shell is set, so setShell must
 * run first if a custom Shell is wanted. log writes nothing unless loggingEnabled is true and the
 * message is non-empty, and it maps levels 1, 2 and 3 to verbose, error and debug. The overloads
 * without a timeout derive one from the file size.
 */
package com.bratebex.manager.font.i;

import android.util.Log;

import com.bratebex.manager.font.i.b.ProcessEntry;
import com.bratebex.manager.font.i.b.ShellResult;
import com.bratebex.manager.font.i.c.ShellException;
import com.bratebex.manager.font.i.d.CommandSession;
import com.bratebex.manager.font.i.e.BinaryChecker;
import com.bratebex.manager.font.i.e.Shell;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public final class RootShell {
  private static Shell shell = null;
  /**
   * Debug mode: each command the shell runs is logged with its result (through log, so only
   * with loggingEnabled too). MainActivity turns it off at start.
   */
  public static boolean debugMode = true;
  public static String tag;
  public static List<String> pathEntries = new ArrayList();
  /**
   * Defaults to false, so log stays silent until a caller sets this.
   */
  public static boolean loggingEnabled;

  public static void setShell(Shell newShell) {
    shell = newShell;
  }

  public static boolean isCommandAvailable(String command) {
    return getShell().isCommandAvailable(command);
  }

  public static ShellResult runCommand(String command) {
    return getShell().runCommand(command);
  }

  /**
   * Runs the command in the root shell, waiting at most timeout ms for it.
   */
  public static ShellResult runCommand(String command, long timeout) {
    return getShell().runCommand(command, timeout);
  }

  public static String runCommandOutput(String command) throws Exception {
    return getShell().runCommandOutput(command);
  }

  public static void logDebug(String message) {
    log(null, message, 3, null);
  }

  private static final Shell getShell() {
    if(shell == null) {
      // expected to register the default shell through setShell
      Shell.initialize();
    }

    // If initialize registers no shell, this returns null and the forwarding call fails with
    // NullPointerException.
    return shell;
  }

  public static ArrayList<ProcessEntry> getProcessList() throws Exception {
    return getShell().getProcessList();
  }

  public static Set<String> getEnvironmentSet() throws Exception {
    return getShell().getEnvironmentSet();
  }

  public static boolean isRooted() {
    return getShell().isRooted();
  }

  public static CommandSession openShell(boolean root) throws IOException, TimeoutException, ShellException {
    // Opens with a 25000 ms timeout and 3 retries.
    return openSession(root, 25000);
  }

  public static boolean hasBinary(String name, String path) {
    // A new BinaryChecker is made for each call, so no state carries over between checks.
    return (new BinaryChecker()).check(name, path);
  }

  /**
   * true closes the root session, and false closes the user session.
   */
  public static void closeShellSession(boolean root) throws IOException {
    if(root) {
      CommandSession.closeRoot();
    } else {
      CommandSession.closeUser();
    }

  }

  public static boolean copyFile(String sourcePath, String targetPath, boolean remount, boolean preserve, long timeout) {
    return getShell().copyFile(sourcePath, targetPath, remount, preserve, timeout);
  }

  public static boolean copyFile(String sourcePath, String targetPath, boolean remount, boolean preserve) {
    File sourceFile = new File(sourcePath);
    // The timeout is the source size in bytes divided by 100: a 1,000,000-byte file gets 10000,
    // and a missing file has length 0 and so gets 0.
    return getShell().copyFile(sourcePath, targetPath, remount, preserve, sourceFile.length() / 100L);
  }

  public static boolean prepareTarget(String path, boolean remount, long timeout) {
    return getShell().prepareTarget(path, remount, timeout);
  }

  public static boolean prepareTarget(String path, boolean remount) {
    File file = new File(path);
    // Here the size is divided by 10, so a 50,000-byte path gets 5000 and a missing path gets 0.
    return getShell().prepareTarget(path, remount, file.length() / 10L);
  }

  public static boolean fileExists(String name) {
    return getShell().fileExists(name);
  }

  /**
   * mode is "RW" or "RO".
   */
  public static boolean remountPartition(String path, String mode) {
    return getShell().remountPartition(path, mode);
  }

  public static CommandSession openSession(boolean root, int timeout, int retries) throws IOException, TimeoutException, ShellException {
    return root?CommandSession.openRoot(timeout):CommandSession.openUser(timeout);
  }

  public static CommandSession openSession(boolean root, int timeout) throws IOException, TimeoutException, ShellException {
    return openSession(root, timeout, 3);
  }

  public static void logMessage(String logTag, String message) {
    log(logTag, message, 3, null);
  }

  public static void logException(String message, int level, Exception exception) {
    log(null, message, level, exception);
  }

  public static void log(String logTag, String message, int level, Exception exception) {
    if(message != null && !message.equals("") && loggingEnabled) {
      if(logTag == null) {
        logTag = "RootTools v3.0";
      }

      if(level == 1) {
        Log.v(logTag, message);
      } else if(level == 2) {
        Log.e(logTag, message, exception);
      } else if(level == 3) {
        // Any level other than 1, 2 or 3 writes nothing, and only level 2 passes the exception on
        // to Log.
        Log.d(logTag, message);
      }

    }
  }

  public static void setTimeout(String name, long timeout) {
    getShell().setTimeout(name, timeout);
  }
}

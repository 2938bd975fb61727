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

/**
 * Static entry point. Every call goes through the Shell set by setShell or registered by
 * Shell.initialize.
 */
public final class RootShell {
  private static Shell shell = null;
  public static boolean debugMode = true;
  public static String tag;
  public static List<String> pathEntries = new ArrayList();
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

  public static String runCommandOutput(String command) throws Exception {
    return getShell().runCommandOutput(command);
  }

  public static void logDebug(String message) {
    log((String)null, message, 3, (Exception)null);
  }

  private static final Shell getShell() {
    if(shell == null) {
      // expected to register the default shell through setShell
      Shell.initialize();
    }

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

  /**
   * Uses a fixed 25 000 ms timeout.
   */
  public static CommandSession openShell(boolean root) throws IOException, TimeoutException, ShellException {
    return openSession(root, 25000);
  }

  public static boolean installBinary(String name, String path) {
    return (new BinaryChecker()).check(name, path);
  }

  /**
   * true toggles the root session, and false toggles the user session.
   */
  public static void toggleShellSession(boolean root) throws IOException {
    if(root) {
      CommandSession.toggleRoot();
    } else {
      CommandSession.toggleUser();
    }

  }

  public static boolean execute(String sourcePath, String targetPath, boolean remount, boolean preserve, long timeout) {
    return getShell().execute(sourcePath, targetPath, remount, preserve, timeout);
  }

  public static boolean execute(String sourcePath, String targetPath, boolean remount, boolean preserve) {
    File sourceFile = new File(sourcePath);
    // The timeout scales with the source size as length / 100, so a 50 000-byte file gives 500. A
    // missing file has length 0, which gives a timeout of 0.
    return getShell().execute(sourcePath, targetPath, remount, preserve, sourceFile.length() / 100L);
  }

  public static boolean checkFile(String path, boolean useRoot, long timeout) {
    return getShell().checkFile(path, useRoot, timeout);
  }

  public static boolean checkFile(String path, boolean useRoot) {
    File file = new File(path);
    // The timeout is length / 10, so a 2 000-byte file gives 200. A missing file gives 0.
    return getShell().checkFile(path, useRoot, file.length() / 10L);
  }

  public static boolean isAvailable(String name) {
    return getShell().isAvailable(name);
  }

  public static CommandSession openSession(boolean root, int timeout, int retries) throws IOException, TimeoutException, ShellException {
    return root?CommandSession.openRoot(timeout):CommandSession.openUser(timeout);
  }

  public static CommandSession openSession(boolean root, int timeout) throws IOException, TimeoutException, ShellException {
    return openSession(root, timeout, 3);
  }

  public static void logMessage(String logTag, String message) {
    log(logTag, message, 3, (Exception)null);
  }

  public static void logException(String message, int level, Exception exception) {
    log((String)null, message, level, exception);
  }

  /**
   * Logs only when loggingEnabled is set and the message is non-empty. Level 1 logs verbose, 2
   * logs an error with the exception, and 3 logs debug. Any other level is dropped, and a null tag
   * falls back to the default tag.
   */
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
        Log.d(logTag, message);
      }

    }
  }

  public static void setTimeout(String name, long timeout) {
    getShell().setTimeout(name, timeout);
  }
}

package com.bratebex.manager.font.i.d;

import android.text.TextUtils;

import com.bratebex.manager.font.i.b.ShellResult;
import com.bratebex.manager.font.i.c.ShellException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One long-lived shell: su for the root session, sh for the user one. Commands are written to its
 * input one at a time, each followed on the same line by an echo of an end mark and the exit code,
 * and its output (standard error merged in) is read up to that mark.
 */
public class CommandSession {
    /**
     * Output is read up to the first line holding this mark, so a command must not print it
     * itself.
     */
    private static final String END = "--end-of-command--";
    /**
     * Put after the last line once the shell's output ends.
     */
    private static final Object EOF = new Object();

    private static CommandSession root;
    private static CommandSession user;

    private final Process process;
    private final OutputStream input;
    private final LinkedBlockingQueue<Object> lines = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    /**
     * Starts the program and waits at most timeout ms for it to run a first command, so a su that
     * waits for the user to grant root counts towards the timeout, and a su that refuses ends here.
     */
    private CommandSession(String program, int timeout) throws IOException, TimeoutException, ShellException {
        // Merging standard error lets the one reader drain both streams, and keeps error text in
        // order with the output.
        process = new ProcessBuilder(program).redirectErrorStream(true).start();
        input = process.getOutputStream();
        // readLine cannot time out, so a separate thread queues the lines and run waits on the
        // queue with a deadline.
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader output = new BufferedReader(
                            new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = output.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (IOException ignored) {
                }
                // Set before EOF is queued, so a later run throws at once instead of waiting for
                // lines that never come.
                closed = true;
                lines.add(EOF);
            }
        }, program + " output");
        // A daemon thread blocked on the shell's output does not keep the process alive.
        reader.setDaemon(true);
        reader.start();
        try {
            // This first command is where a su that asks the user, refuses or ends gets caught.
            run("echo", timeout);
        } catch (IOException | TimeoutException | ShellException e) {
            // The half-started shell is destroyed so that no stray process stays behind.
            close();
            throw e;
        }
    }

    /**
     * The root session, started when there is none or the last one ended.
     */
    public static synchronized CommandSession openRoot(int timeout) throws IOException, TimeoutException, ShellException {
        // closed turns true when the shell's output ends or a command fails. A new su is then
        // started.
        if (root == null || root.closed) {
            root = new CommandSession("su", timeout);
        }
        return root;
    }

    public static synchronized CommandSession openUser(int timeout) throws IOException, TimeoutException, ShellException {
        if (user == null || user.closed) {
            user = new CommandSession("sh", timeout);
        }
        return user;
    }

    /**
     * Closes the root session; the next root command starts su again.
     */
    public static synchronized void closeRoot() throws IOException {
        if (root != null) {
            root.close();
            root = null;
        }
    }

    /**
     * Closes the user session; the next user command starts sh again.
     */
    public static synchronized void closeUser() throws IOException {
        if (user != null) {
            user.close();
            user = null;
        }
    }

    /**
     * Runs one command and waits at most timeout ms for it to end. A command that does not end in
     * time closes the session, since its late output would be read as the next command's.
     */
    public synchronized ShellResult run(String command, long timeout) throws IOException, TimeoutException, ShellException {
        if (closed) {
            throw new ShellException("the shell has ended");
        }
        // The echo follows a ';' on the same line, so it runs even after a failing command and $?
        // holds that command's exit code. For example, a command "ls /x" becomes "ls /x; echo
        // --end-of-command-- $?" and may end on "--end-of-command-- 1".
        input.write((command + "; echo " + END + " $?\n").getBytes(StandardCharsets.UTF_8));
        input.flush();
        List<String> output = new ArrayList<>();
        // One deadline covers all of the command's lines. poll with a wait of 0 or less returns at
        // once, giving null when nothing is queued.
        long deadline = System.currentTimeMillis() + timeout;
        while (true) {
            Object line;
            try {
                line = lines.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // The session is dropped because its output is now out of step. The interrupt flag
                // is restored for the caller.
                close();
                Thread.currentThread().interrupt();
                throw new InterruptedIOException(command);
            }
            if (line == null) {
                close();
                throw new TimeoutException(command);
            }
            // The shell ended during the command, for example by exit. The output gathered so far
            // becomes the message.
            if (line == EOF) {
                throw new ShellException(TextUtils.join("\n", output));
            }
            String text = (String) line;
            int mark = text.indexOf(END);
            if (mark >= 0) {
                // output without a final newline ends on the mark's line
                if (mark > 0) {
                    output.add(text.substring(0, mark));
                }
                // "abc--end-of-command-- 0" gives the line "abc" and exit code 0.
                return new ShellResult(Integer.parseInt(text.substring(mark + END.length()).trim()), output);
            }
            output.add(text);
        }
    }

    private void close() {
        closed = true;
        // Ending the process makes the reader reach end of stream and queue EOF.
        process.destroy();
    }
}

package com.bratebex.manager.font.i.c;

/**
 * A shell that ended or refused: su denied, or a command that failed where output was expected.
 */
public class ShellException extends Exception {
    /**
     * The message carries the shell's output or a short reason. It may be empty when the shell
     * printed nothing.
     */
    public ShellException(String message) {
        super(message);
    }
}

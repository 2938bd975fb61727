package com.bratebex.manager.font.action;

import android.app.Activity;

import com.bratebex.manager.font.model.LocalFontEntry;

/**
 * Applies a local font to the system in one install mode. The plain FontAction, made before the
 * font is loaded, does nothing.
 */
public class FontAction {
    protected final Activity activity;
    protected final LocalFontEntry entry;

    public FontAction() {
        this(null, null);
    }

    public FontAction(Activity activity, LocalFontEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    public void start() {
    }

    public void stop() {
    }

    public void checkInstalled() {
    }
}

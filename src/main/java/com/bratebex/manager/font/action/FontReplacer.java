package com.bratebex.manager.font.action;

import android.app.Activity;

import com.bratebex.manager.font.model.LocalFontEntry;

public class FontReplacer extends FontAction {
    public FontReplacer(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
    }
}

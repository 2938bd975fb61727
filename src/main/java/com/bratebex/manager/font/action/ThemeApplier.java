package com.bratebex.manager.font.action;

import android.app.Activity;

import com.bratebex.manager.font.model.LocalFontEntry;

public class ThemeApplier extends FontAction {
    public ThemeApplier(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
    }
}

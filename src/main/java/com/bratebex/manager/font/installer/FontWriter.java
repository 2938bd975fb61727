package com.bratebex.manager.font.installer;

import android.app.Activity;

import com.bratebex.manager.font.action.FontAction;
import com.bratebex.manager.font.model.LocalFontEntry;

public class FontWriter extends FontAction {
    public FontWriter(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
    }
}

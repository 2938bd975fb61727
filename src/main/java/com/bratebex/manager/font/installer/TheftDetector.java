package com.bratebex.manager.font.installer;

import android.app.Activity;
import android.os.Environment;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.action.FontAction;
import com.bratebex.manager.font.model.LocalFontEntry;

import java.io.File;

/**
 * MIUI theme (install mode 3): the font goes into a theme, NAME.mtz in MIUI/theme on the external
 * storage, where MIUI's Themes app imports themes from, and that app opens to apply it.
 */
public class TheftDetector extends FontAction {
    /**
     * Every %1$s takes the same first format argument, so the title, designer and author all get
     * one value.
     */
    private static final String DESCRIPTION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MIUI-Theme>\n"
            + "<title>%1$s</title>\n<designer>%1$s</designer>\n<author>%1$s</author>\n"
            + "<version>1.0</version>\n</MIUI-Theme>\n";

    private final File theme;

    public TheftDetector(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
        // The package NAME.apk gives MIUI/theme/NAME.mtz, e.g. abc.apk gives MIUI/theme/abc.mtz. A
        // name without ".apk" is kept whole.
        theme = new File(Environment.getExternalStorageDirectory(),
                "MIUI/theme/" + new File(entry.apkPath).getName().replaceFirst("\\.apk$", "") + ".mtz");
    }

    @Override
    public void start() {
        // Inside the theme the font takes the path fonts/Roboto-Regular.ttf.
        installTheme(theme, DESCRIPTION, "fonts/Roboto-Regular.ttf",
                R.string.font_dialog_message_install_success_miui, "com.android.thememanager");
    }

    /**
     * Applied, as far as this app goes, when the theme is there.
     */
    @Override
    public void checkInstalled() {
        showInstalled(theme.exists());
    }
}

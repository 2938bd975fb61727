package com.bratebex.manager.font.action;

import android.app.Activity;
import android.os.Environment;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.model.LocalFontEntry;

import java.io.File;

/**
 * Huawei theme (install mode 4): the font goes into a theme, NAME.hwt in HWThemes on the external
 * storage, where Huawei's Themes app finds themes, and that app opens to apply it.
 */
public class ThemeApplier extends FontAction {
    /**
     * Every %1$s is filled with the font's title, so the title, author and font fields all carry
     * it.
     */
    private static final String DESCRIPTION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HwTheme>\n"
            + "<title>%1$s</title>\n<title-cn>%1$s</title-cn>\n<author>%1$s</author>\n<version>1.0</version>\n"
            + "<font>%1$s</font>\n<font-cn>%1$s</font-cn>\n</HwTheme>\n";

    private final File theme;

    public ThemeApplier(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
        // The theme's name comes from the APK's file name with one trailing .apk removed. For
        // example, Sample.apk becomes HWThemes/Sample.hwt. A name without .apk is kept whole.
        theme = new File(Environment.getExternalStorageDirectory(),
                "HWThemes/" + new File(entry.apkPath).getName().replaceFirst("\\.apk$", "") + ".hwt");
    }

    @Override
    public void start() {
        // The font is stored under this path inside the zip.
        installTheme(theme, DESCRIPTION, "fonts/DroidSansChinese.ttf",
                R.string.font_dialog_message_install_success_huawei, "com.huawei.android.thememanager");
    }

    /**
     * Applied, as far as this app goes, when the theme is there.
     */
    @Override
    public void checkInstalled() {
        showInstalled(theme.exists());
    }
}

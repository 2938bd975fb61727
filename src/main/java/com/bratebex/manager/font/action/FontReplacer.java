package com.bratebex.manager.font.action;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.util.AndroidUtils;

/**
 * Samsung install (install mode 2): the font package is an app that Samsung's font settings list
 * once it is installed, so applying hands the package to the installer.
 */
public class FontReplacer extends FontAction {
    public FontReplacer(Activity activity, LocalFontEntry entry) {
        super(activity, entry);
    }

    @Override
    public void start() {
        // Applying is left to the system installer. Whether it went through shows only in a later
        // checkInstalled.
        AndroidUtils.installApk(activity, entry.apkPath);
    }

    /**
     * Applied when the package's app is installed.
     */
    @Override
    public void checkInstalled() {
        // The package name is read from the APK file itself. A file that is not a readable package
        // gives null and counts as not applied.
        PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(entry.apkPath, 0);
        showInstalled(info != null && AndroidUtils.isPackageInstalled(activity, info.packageName));
    }
}

package com.bratebex.manager.font.util;

import android.content.Context;

import com.bratebex.manager.font.g.AppSettings;

public class DeviceUtils {
    /**
     * Whether the user has agreed to the privacy policy and the terms.
     */
    public static boolean readAgreedFlag(Context context) {
        return AppSettings.getBoolean(context, "papers_agreed1000003", false);
    }

    /**
     * The install mode: 1 root replace, 2 Samsung install, 3 MIUI theme, 4 Huawei theme. The mode
     * stored as "font_install_mode" wins; without one it is chosen from the device.
     */
    public static int getDeviceType(Context context) {
        // 0 means nothing is stored. Any other stored value is returned unchecked, even one
        // outside 1 to 4.
        int mode = AppSettings.getInt(context, "font_install_mode", 0);
        if (mode != 0) {
            return mode;
        }
        // The checks run in this order, so a device that matches more than one gets the first
        // mode. A device that matches none falls back to root replace.
        if (AndroidUtils.isBrandContains("samsung")) {
            return 2;
        }
        if (AndroidUtils.isMiui()) {
            return 3;
        }
        if (AndroidUtils.isBrandContains("huawei") || AndroidUtils.isBrandContains("honor")) {
            return 4;
        }
        return 1;
    }
}

package com.bratebex.manager.font.util;

/**
 * Asks for permissions through utilcode's PermissionUtils, whose permission screen is its
 * UtilsTransActivity. Permission groups are taken as well as single permissions; a permission the
 * manifest does not declare counts as denied without asking.
 */
public class PermissionUtils {
    private final com.blankj.utilcode.util.PermissionUtils request;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils(String[] permissions) {
        request = com.blankj.utilcode.util.PermissionUtils.permission(permissions);
    }

    public static PermissionUtils create(String[] permissions) {
        return new PermissionUtils(permissions);
    }

    public void setCallback(final PermissionCallback callback) {
        request.callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    public void request() {
        request.request();
    }
}

package com.bratebex.manager.font.util;

/**
 * Asks for permissions through utilcode's PermissionUtils, whose permission screen is its
 * UtilsTransActivity. Permission groups (Manifest.permission_group) are taken as well as single
 * permissions; a permission the manifest does not declare counts as denied without asking.
 */
public class PermissionUtils {
    private final com.blankj.utilcode.util.PermissionUtils request;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Plain permissions pass unchanged; only the group prefix is stripped, so
     * "android.permission-group.STORAGE" becomes "STORAGE".
     */
    private PermissionUtils(String[] permissions) {
        // utilcode names a group without the "android.permission-group." prefix
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            names[i] = permissions[i].replace("android.permission-group.", "");
        }
        request = com.blankj.utilcode.util.PermissionUtils.permission(names);
    }

    public static PermissionUtils create(String[] permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * The caller's callback is wrapped in utilcode's SimpleCallback on the same request that
     * request() starts.
     */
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

/*
 * Checks how RemoteConfig reads switches from the "remote_config" shared preferences. A key is
 * looked up first with the "huawei_" prefix and then bare, and a boolean switch is on only when
 * the stored string is exactly "true".
 */
package com.bratebex.manager.font.h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void switchLookupPrefersTheHuaweiKeyThenTheBareKey() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are in place before the reads below; the
        // prefixed root_now holds "true" while the bare one holds "false".
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("huawei_root_now", "true").putString("root_now", "false")
                .putString("ad_splash_startapp", "TRUE").commit();

        // Getting "true" here shows that the prefixed key wins over the bare one.
        assertEquals("true", RemoteConfig.getConfigString(context, "root_now"));
        assertTrue(RemoteConfig.isEnabled(context, "root_now"));
        // only the exact "true" counts, and a missing key gives the default
        assertFalse(RemoteConfig.getConfigBoolean(context, "ad_splash_startapp", true));
        // json_enabled is stored under neither form, so the string lookup gives null and the
        // boolean lookup falls back to its default.
        assertNull(RemoteConfig.getConfigString(context, "json_enabled"));
        assertTrue(RemoteConfig.getConfigBoolean(context, "json_enabled", true));
    }
}

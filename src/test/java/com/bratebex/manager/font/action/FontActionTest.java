/*
 * Robolectric tests that press the apply button on a local font preview and check what each
 * install path leaves behind. For the Samsung path that is an APK install intent served through
 * the file provider. For the MIUI path it is a theme file, a toast, a launch of the themes app and
 * a changed button label.
 */
package com.bratebex.manager.font.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.Button;

import com.bratebex.manager.font.AppHost;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.TestFiles;
import com.bratebex.manager.font.i.StandInDevice;
import com.bratebex.manager.font.installer.FontWriterTest;
import com.bratebex.manager.font.ui.activity.LocalFontPreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class FontActionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void samsungInstallHandsThePackageToTheInstaller() throws Exception {
        // Cleared first because this test hands a file out through FileProvider, whose cached
        // roots would otherwise point at an earlier test's folders.
        AppHost.resetFileProvider();
        // 2 is the number that DeviceUtils.getDeviceType uses for Samsung install.
        LocalFontPreviewActivity activity = FontWriterTest.openPreview(folder, 2);

        activity.findViewById(R.id.fontApply).performClick();

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the package through the app's file provider, from a copy in the cache
        assertEquals("com.bratebex.manager.font.fileprovider", install.getData().getAuthority());
        // The cached copy must match the package byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "DejaVuSerif.apk").toPath()),
                Files.readAllBytes(new File(context.getCacheDir(), "apk_file/intermediate_install_file.apk").toPath()));

        // a package in the local font folder is read where it is
        TemporaryFolder local = TemporaryFolder.builder().parentFolder(TestFiles.localFontFolder(context)).build();
        // A temporary folder inside the local font folder. Its package is shared where it is, so
        // the content URI's first path segment is "fonts" rather than a cache path. The folder is
        // deleted by hand at the end, since the rule only cleans its own root.
        local.create();
        activity = FontWriterTest.openPreview(local, 2);
        activity.findViewById(R.id.fontApply).performClick();
        assertEquals("fonts", shadowOf(activity).getNextStartedActivity().getData().getPathSegments().get(0));
        local.delete();
    }

    @Test
    public void miuiThemePutsTheFontIntoAThemeAndOpensTheThemesApp() throws Exception {
        ResolveInfo themes = new ResolveInfo();
        themes.activityInfo = new ActivityInfo();
        themes.activityInfo.packageName = "com.android.thememanager";
        themes.activityInfo.name = "com.android.thememanager.ThemeActivity";
        // Registers a launcher activity for com.android.thememanager so that the shadow package
        // manager can resolve the themes app that the apply step starts.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.thememanager"), themes);
        LocalFontPreviewActivity activity = FontWriterTest.openPreview(folder, 3);
        Button apply = activity.findViewById(R.id.fontApply);

        apply.performClick();

        // The theme is a zip under external storage's MIUI/theme folder, named after the font
        // package, with the font stored as fonts/Roboto-Regular.ttf.
        File theme = new File(Environment.getExternalStorageDirectory(), "MIUI/theme/DejaVuSerif.mtz");
        try (ZipFile zip = new ZipFile(theme)) {
            assertArrayEquals(StandInDevice.dejaVu("DejaVuSerif.ttf"),
                    zip.getInputStream(zip.getEntry("fonts/Roboto-Regular.ttf")).readAllBytes());
        }
        assertEquals(context.getString(R.string.font_dialog_message_install_success_miui), ShadowToast.getTextOfLatestToast());
        assertEquals("com.android.thememanager", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // After a successful apply, the button reads "Applied".
        assertEquals("Applied", apply.getText().toString());
    }
}

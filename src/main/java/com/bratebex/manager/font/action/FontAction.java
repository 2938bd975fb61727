package com.bratebex.manager.font.action;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.util.AndroidUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Applies a local font to the system in one install mode. The plain FontAction, made before the
 * font is loaded, does nothing.
 */
public class FontAction {
    /**
     * Null only when built with the no-argument constructor; showInstalled and installTheme need a
     * real activity.
     */
    protected final Activity activity;
    protected final LocalFontEntry entry;
    /**
     * The dialog the action shows, if any; stop() dismisses it.
     */
    protected Dialog dialog;

    /**
     * Leaves activity and entry null, so only the empty start and checkInstalled may run on it.
     */
    public FontAction() {
        this(null, null);
    }

    public FontAction(Activity activity, LocalFontEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    /**
     * Applies the font: the preview's apply button.
     */
    public void start() {
    }

    /**
     * The preview closes, and the action's dialog with it.
     */
    public void stop() {
        AndroidUtils.dismissDialog(dialog);
    }

    /**
     * Runs on the preview's loader thread: finds out whether the font is applied and shows it on
     * the apply button.
     */
    public void checkInstalled() {
    }

    /**
     * Shows on the preview's apply button whether the font is applied; any thread may call it.
     */
    protected void showInstalled(final boolean installed) {
        // Views may only be touched on the UI thread, and checkInstalled runs on the loader
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView) activity.findViewById(R.id.fontApply))
                        .setText(installed ? R.string.font_applied : R.string.font_apply);
            }
        });
    }

    /**
     * The theme modes: writes theme, a zip holding description.xml (the description, %1$s there
     * the font's title) and the font as fontEntry, where the theme app takes it from, then says
     * so and opens the theme app.
     */
    protected void installTheme(File theme, String description, String fontEntry, int doneMessage,
                                String themeApp) {
        // The FileOutputStream cannot create the file in a missing folder. A failed mkdirs shows
        // up as the open failing below.
        theme.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(theme));
             InputStream font = new FileInputStream(entry.getFontPath())) {
            zip.putNextEntry(new ZipEntry("description.xml"));
            // Escaping the title keeps description.xml well-formed when it holds characters such
            // as < or &. Every %1$s gets the same title.
            zip.write(String.format(description, TextUtils.htmlEncode(entry.title)).getBytes(StandardCharsets.UTF_8));
            // putNextEntry ends the description entry before the font bytes start.
            zip.putNextEntry(new ZipEntry(fontEntry));
            AndroidUtils.copyStream(font, zip);
        } catch (Exception e) {
            // A half-written theme is removed so that an existence check does not take it for an
            // applied one.
            theme.delete();
            AndroidUtils.showToastResource(activity, R.string.font_apply_failed);
            return;
        }
        // This is reached only after both streams have been closed without an error.
        showInstalled(true);
        AndroidUtils.showToastResource(activity, doneMessage);
        AndroidUtils.launchApp(activity, themeApp);
    }
}

package com.bratebex.manager.font;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/**
 * Starts the app as a phone would: the stand-in server answers from the folder -Dserver.root (an
 * empty one when unset), the app starts from InitApp and its launcher activity, and each activity
 * it starts is started in turn. Then the texts on the screen are printed and a PNG of it is written
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // The folder is created when missing, so an unset property still gives the server an empty
        // root.
        File root = new File(System.getProperty("server.root", "target/server"));
        root.mkdirs();
        // The server is started before the app so the app's first requests are answered. It is
        // stopped in finally even when a step throws.
        StubServer server = new StubServer(root).start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppHost.start();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // Starts with the launch intent, then each activity the previous one started, until
            // none is left. screen ends as the last activity started.
            for (Intent next = launch; next != null; next = shadowOf(app).getNextStartedActivity()) {
                // The activity is built with the intent itself, so its extras reach the activity
                // as they would on a phone.
                Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(activity, next).setup().get();
                // two seconds for the app's threads and the main looper to settle
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is still showing covers the activity, so the dialog's window is the
            // one printed and drawn.
            View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getSimpleName() + (shown != screen.getWindow().getDecorView() ? " with a dialog" : ""));
            printTexts(shown);
            AppHost.screenshot(shown, new File("target/screen.png"));
            System.out.println("Picture: target/screen.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped whole, and empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

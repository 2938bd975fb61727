/*
 * Shows an about box with the app name, launcher icon and installed version name. It has a single
 * OK button that dismisses it, and the negative button is hidden. The version row is appended to
 * the base dialog's content area, and a bundled version string is used if the package lookup
 * fails. Only a released back key closes it; every other key-down event is consumed.
 */
package com.bratebex.manager.font.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class AboutDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    public AboutDialog(final Context context) {
        super(context);
        // setupVersion must run after super(), because inflateView appends into the contentLayout
        // that the base constructor finds.
        setupVersion();
        titleView.setText(R.string.app_name);
        iconView.setImageResource(R.drawable.ic_launcher);
        iconView.setVisibility(View.VISIBLE);
        getPositiveButton().setText(R.string.button_ok_text);
        getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Hiding the negative button keeps the base dismiss listener attached but out of reach.
        getNegativeButton().setVisibility(View.GONE);
    }

    /**
     * Builds and shows the dialog in one call, going through BaseDialog.show, which swallows
     * exceptions.
     */
    public static void showAbout(Activity ctx) {
        AboutDialog dialog = new AboutDialog(ctx);
        dialog.show();
    }

    private void setupVersion() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The inflated layout is appended below any existing content, and only its version
        // TextView is kept.
        TextView versionView = (TextView) inflateView(R.layout.dialog_about).findViewById(R.id.version);
        try {
            // Flags 0 asks for no extra package details; versionName is read from this app's own
            // installed package.
            versionView.setText(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            // Any failure in the lookup, such as the package not being found, falls back to the
            // string resource.
            versionView.setText(R.string.app_version);
        }
        // Replaces the listener that BaseDialog set with this class's own onKey.
        setOnKeyListener(this);
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }
}

/*
 * Base for the app's dialogs: it loads a shared frame with a title bar, icon, title, vertical
 * content area and a positive/negative button row, and exposes those views as public fields.
 * Subclasses call the constructor first, then append their own views with inflateView or
 * addContentView, so those views appear in call order. The dialog starts non-cancelable and
 * handles back itself in onKey. show and dismiss ignore any exception the framework throws.
 */
package com.bratebex.manager.font.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class BaseDialog extends Dialog implements DialogInterface.OnKeyListener {
    public final Context context;
    public LinearLayout contentLayout;
    public Button negativeButton;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout buttonLayout;
    public Button positiveButton;
    public View titleBar;


    public BaseDialog(Context pContext) {
        // Applies the app's dialog theme to every subclass.
        super(pContext, R.style.appDialog);
        context = pContext;
        setContentView(R.layout.dialog_base);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // With cancelable off, the framework's back-to-cancel is disabled, so this listener
        // supplies the only back handling.
        setOnKeyListener(this);
        // These lookups must follow setContentView; before it, findViewById has nothing to search
        // and returns null.
        titleBar = findViewById(R.id.title);
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title_);
        contentLayout = findViewById(R.id.content);
        buttonLayout = findViewById(R.id.buttonLayout);
        positiveButton = findViewById(R.id.buttonPositive);
        negativeButton = findViewById(R.id.buttonNegative);
        // The default negative action is dismiss; subclasses may replace this listener on the
        // public negativeButton field.
        getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public View inflateView(int resId) {
        // A null parent means the root's layout params are not resolved against a container; the
        // view is then appended after earlier content.
        View view = getLayoutInflater().inflate(resId, null);
        addContentView(view);
        return view;
    }

    public void dismiss() {
        // Exceptions from the framework, for example when the owning window is already gone, are
        // dropped so callers never see them.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Non-release actions return true and are consumed; a released back key dismisses, and
        // other released keys return false for default handling.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void show() {
        try {
            // Any exception from showing the window is ignored, so the dialog may silently not
            // appear.
            super.show();
        } catch (Exception e) {

        }
    }

    /**
     * Appends at the end of contentLayout, which is why rows show up in the order they are added.
     */
    public View addContentView(View view) {
        contentLayout.addView(view);
        return view;
    }
}

/*
 * Shows an animated loading image and a message, with the title bar and button row hidden. The
 * animation starts when the window attaches and stops when it detaches, so it runs only while the
 * dialog is on screen. A released back key is the only key that closes it.
 */
package com.bratebex.manager.font.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class LoadingDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private ImageView animationView;
    private TextView messageView;

    public LoadingDialog(Context context, int resId) {
        super(context);
        initViews();
        messageView.setText(resId);
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = inflateView(R.layout.dialog_loading);
        // Searches the whole dialog rather than contentView; this works because inflateView has
        // already added the layout to the window's content.
        animationView = findViewById(R.id.loading_animiation);
        messageView = contentView.findViewById(R.id.loading_message);
        setOnKeyListener(this);
        // With no title bar or buttons shown, back is the user's only way to close the dialog.
        titleBar.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
    }

    public void onAttachedToWindow() {
        // The cast requires the layout to give the ImageView an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        super.onAttachedToWindow();
        ((AnimationDrawable) animationView.getDrawable()).start();
    }

    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.buttonNegative) {
            dismiss();
        }
    }

    public void onDetachedFromWindow() {
        // Stopping the animation on detach keeps it from running after the dialog is gone.
        super.onDetachedFromWindow();
        ((AnimationDrawable) animationView.getDrawable()).stop();
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Non-release actions are consumed; a released back key dismisses, and other released keys
        // fall through.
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

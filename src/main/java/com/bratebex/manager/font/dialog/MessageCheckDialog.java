/*
 * Shows a message with a checkbox below it, above the base button row, with the text taken from a
 * resource id or any CharSequence. The checkbox is public so callers can read or preset its state.
 * The negative button and a released back key both dismiss.
 */
package com.bratebex.manager.font.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class MessageCheckDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    public CheckBox checkBox;
    private TextView messageView;

    public MessageCheckDialog(Context context, int resId) {
        super(context);
        // initViews must come first, because it is what finds messageView.
        initViews();
        messageView.setText(resId);
    }

    public MessageCheckDialog(Context context, CharSequence message) {
        super(context);
        initViews();
        messageView.setText(message);
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = inflateView(R.layout.dialog_message_check);
        messageView = contentView.findViewById(R.id.message);
        checkBox = contentView.findViewById(R.id.message_check);
        setOnKeyListener(this);
        // Only the negative button is routed to this class; the positive button keeps whatever
        // listener callers give it.
        negativeButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.buttonNegative) {
            dismiss();
        }
    }

    /**
     * Key-down and other non-release actions are consumed, and only a released back key closes the
     * dialog.
     */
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

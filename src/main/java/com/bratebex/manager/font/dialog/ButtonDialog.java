/*
 * Lists full-width buttons under a title, each created by addButton and appended to the content
 * area in call order. The base dialog's button row is hidden. Added buttons do not dismiss on
 * their own; the listener passed in decides what happens.
 */
package com.bratebex.manager.font.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.bratebex.manager.font.R;

public class ButtonDialog extends BaseDialog {
    public ButtonDialog(Context context, int resId) {
        super(context);
        titleView.setText(resId);
        buttonLayout.setVisibility(View.GONE);
    }

    public Button addButton(String text, View.OnClickListener listener) {
        // The theme attribute dialogButtonStyle gives added buttons the same look as the standard
        // dialog buttons.
        Button button = new Button(context, null, R.attr.dialogButtonStyle);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setText(text);
        button.setOnClickListener(listener);
        addContentView(button);
        return button;
    }
}

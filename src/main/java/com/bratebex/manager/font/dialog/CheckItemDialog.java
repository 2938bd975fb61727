/*
 * Shows a titled list of checkbox rows. Each addCheckItem call appends a row and then a horizontal
 * divider, so rows and dividers alternate in call order. Tapping anywhere on a row toggles its
 * checkbox, which fires the caller's change listener.
 */
package com.bratebex.manager.font.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class CheckItemDialog extends BaseDialog {
    /**
     * One listener is shared by all rows; it looks up the checkbox inside whichever row was
     * clicked.
     */
    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((CheckBox) view.findViewById(R.id.check)).toggle();
        }
    };

    public CheckItemDialog(Context context, int resId) {
        super(context);
        titleView.setText(resId);
    }

    public View addCheckItemRes(int textResId, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        return addCheckItem(context.getString(textResId), checked, listener);
    }

    public View addCheckItem(String text, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // The row is appended to the content area before its text and checkbox are configured.
        View view = inflateView(R.layout.list_item_with_check);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        CheckBox check = view.findViewById(R.id.check);
        // The initial state is set before the listener is attached, so it does not trigger a
        // callback.
        check.setChecked(checked);
        check.setOnCheckedChangeListener(listener);
        view.setOnClickListener(toggleListener);
        // A divider follows every item, including the last one.
        inflateView(R.layout.line_horizontal);
        return view;
    }

}

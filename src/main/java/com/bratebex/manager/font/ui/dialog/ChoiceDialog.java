/*
 * Dialog with its title bar and button row hidden, so the options that callers add are all it
 * shows.
 */
package com.bratebex.manager.font.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.dialog.BaseDialog;

/**
 * A list of options with the selected one marked; each option runs its own listener.
 */
public class ChoiceDialog extends BaseDialog {
    public ChoiceDialog(Context context) {
        super(context);
        titleBar.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
    }

    public View addOption(int textResId, View.OnClickListener listener, boolean selected) {
        RadioButton option = (RadioButton) inflateView(R.layout.list_item_choice);
        option.setText(textResId);
        option.setChecked(selected);
        option.setOnClickListener(listener);
        // Returned so a caller can keep a handle on the option it added.
        return option;
    }
}

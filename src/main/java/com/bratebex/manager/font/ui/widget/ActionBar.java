/*
 * Custom title bar that inflates its own layout and exposes a left button and a title, a hidden
 * edit field, and a container for extra icon buttons. The title and left icon come from XML
 * attributes; without a left icon the button is hidden but kept at a fixed width. setEditMode
 * swaps the title for the edit field and shows or hides the keyboard. addAction inserts styled
 * image buttons into the container.
 */
package com.bratebex.manager.font.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class ActionBar extends LinearLayout {
    private int actionCount;
    private LinearLayout actionContainer;
    private Context context;
    private EditText editView;
    /**
     * Public so screens can attach their own handlers, as ThanksActivity does to close itself.
     */
    public ImageButton leftButton;
    public TextView titleView;

    public ActionBar(Context context) {
        super(context);
        init(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read only on this path; the one-argument constructor passes null and
        // keeps the layout's defaults.
        init(context, attrs);
        this.actionCount = 0;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflates into this view itself, so the children found below belong to the bar.
        inflate(context, R.layout.view_action_bar, this);
        this.leftButton = findViewById(R.id.left);
        this.titleView = findViewById(R.id.title);
        this.editView = findViewById(R.id.edit);
        this.actionContainer = findViewById(R.id.action_container);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.bratebex.manager.font.R.styleable.action_bar);
            String titleText = a.getString(R.styleable.action_bar_title);
            if (titleText != null) {
                this.titleView.setText(titleText);
            }
            Drawable leftIcon = a.getDrawable(R.styleable.action_bar_leftIcon);
            if (leftIcon != null) {
                this.leftButton.setImageDrawable(leftIcon);
            } else {
                // Keep the space of the hidden left button so the title stays in place
                this.leftButton.setVisibility(View.INVISIBLE);
                LayoutParams lp = (LayoutParams) this.leftButton.getLayoutParams();
                lp.width = (int) getResources().getDimension(R.dimen.action_bar_left_width);
                this.leftButton.setLayoutParams(lp);
                requestLayout();
            }
            // Hands the TypedArray back to the shared pool; it must not be read after this.
            a.recycle();
        }
    }

    public void setEditChangeListener(TextWatcher listener) {
        this.editView.addTextChangedListener(listener);
    }

    /**
     * With true, the edit field replaces the title, takes focus and the keyboard is forced up;
     * with false, the title returns, focus is dropped and the keyboard is hidden through the
     * field's window token.
     */
    public void setEditMode(boolean enable) {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (enable) {
            this.editView.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.GONE);
            this.editView.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            return;
        }
        this.editView.setVisibility(View.GONE);
        this.titleView.setVisibility(View.VISIBLE);
        this.editView.clearFocus();
        imm.hideSoftInputFromWindow(this.editView.getWindowToken(), 0);
    }

    public ImageButton addAction(int resid, View.OnClickListener listener) {
        // Position -1 makes ViewGroup.addView append the button after the existing actions.
        return addAction(resid, listener, -1);
    }

    public ImageButton addAction(int resid, View.OnClickListener listener, int position) {
        ImageButton actionBtn = new ImageButton(this.context, null, R.attr.actionBarButtonStyle);
        // Fixed width from a dimension resource, and the full height of the bar.
        actionBtn.setLayoutParams(new ViewGroup.LayoutParams((int) this.context.getResources().getDimension(R.dimen.action_bar_action_width), ViewGroup.LayoutParams.MATCH_PARENT));
        actionBtn.setImageResource(resid);
        actionBtn.setScaleType(ImageView.ScaleType.CENTER);
        actionBtn.setContentDescription(this.context.getString(R.string.common_hint));
        actionBtn.setOnClickListener(listener);
        this.actionContainer.addView(actionBtn, position);
        requestLayout();
        // Counts every action added through either overload; nothing here lowers it.
        this.actionCount++;
        return actionBtn;
    }
}

/*
 * Clickable menu row that inflates its own icon-and-text layout and fills the title and icon from
 * XML attributes; setText can change the title later.
 */
package com.bratebex.manager.font.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratebex.manager.font.R;

public class MenuItemView extends LinearLayout {
    private TextView titleView;

    public MenuItemView(Context context) {
        super(context);
        init(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_menu_item, this);
        // Makes the row itself take click events.
        setClickable(true);
        this.titleView = findViewById(R.id.text);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.bratebex.manager.font.R.styleable.menu_item);
            String titleText = a.getString(R.styleable.menu_item_title);
            // Set even when the attribute is absent, so a missing title leaves the text empty and
            // clears any text the layout had.
            this.titleView.setText(titleText);
            Drawable icon = a.getDrawable(R.styleable.menu_item_menuIcon);
            ImageView iconView = findViewById(R.id.icon);
            // Without an icon attribute, the image from the layout stays.
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        this.titleView.setText(text);
    }
}

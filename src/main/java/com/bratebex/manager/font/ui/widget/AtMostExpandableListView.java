package com.bratebex.manager.font.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that always sizes itself to its full content height, for use inside a
 * scrolling parent.
 */
public class AtMostExpandableListView extends ExpandableListView {
    public AtMostExpandableListView(Context context) {
        super(context);
    }

    public AtMostExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtMostExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measure with a very large AT_MOST height so every item is laid out
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is the largest size that fits in a MeasureSpec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}

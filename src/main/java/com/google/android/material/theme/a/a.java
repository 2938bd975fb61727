package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
  private static final int[] a = {android.R.attr.theme, R.attr.theme};

  private static final int[] b_3 = {R.attr.materialThemeOverlay};

  /**
   * Returns the resource id of the first attribute in the array, and falls back to the second only
   * when the first is unset (0).
   */
  private static int a(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, a);
    int themeId = array.getResourceId(0, 0);
    int overlayId = array.getResourceId(1, 0);
    array.recycle();
    return themeId == 0 ? overlayId : themeId;
  }

  public static Context b(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int overlayId = a(context, attrs, defStyleAttr, defStyleRes);
    // Skip wrapping when the context is already a ContextThemeWrapper whose theme is this overlay,
    // so that repeated calls do not stack wrappers.
    boolean useOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
    if (overlayId == 0 || useOverlay) {
      return context;
    }
    Context wrappedContext = new ContextThemeWrapper(context, overlayId);
    // Theme attributes are read from the original context, then applied to the wrapper
    int themeId = a(context, attrs);
    if (themeId != 0) {
      // With force set to true, the view's own theme overrides values the overlay defines.
      wrappedContext.getTheme().applyStyle(themeId, true);
    }
    return wrappedContext;
  }

  private static int a(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The overlay id can come from the attrs, the default style attribute or the default style
    // resource, with the attrs taking precedence.
    TypedArray array = context.obtainStyledAttributes(attrs, b_3, defStyleAttr, defStyleRes);
    int overlayId = array.getResourceId(0, 0);
    array.recycle();
    return overlayId;
  }
}

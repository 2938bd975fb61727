/*
 * Builds a themed Context for Material views: it reads materialThemeOverlay from the view's
 * attributes and default style and wraps the context in a ContextThemeWrapper with that overlay.
 * It then applies any android:theme or app:theme from the same attributes on top.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};

  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

  private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    int themeId = array.getResourceId(0, 0);
    int overlayId = array.getResourceId(1, 0);
    array.recycle();
    // android:theme wins over app:theme; returns 0 when neither is set.
    return themeId == 0 ? overlayId : themeId;
  }

  public static Context wrap(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int overlayId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    // Skip wrapping when the context is already a ContextThemeWrapper whose theme is this overlay,
    // so that repeated calls do not stack wrappers.
    boolean contextHasOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
    // With no overlay (id 0), the theme attributes are ignored as well and the context is returned
    // as is.
    if (overlayId == 0 || contextHasOverlay) {
      return context;
    }
    Context wrappedContext = new ContextThemeWrapper(context, overlayId);
    // Theme attributes are read from the original context, then applied to the wrapper
    int themeId = obtainAndroidThemeOverlayId(context, attrs);
    if (themeId != 0) {
      // force=true lets values from the theme attribute replace those already set by the overlay.
      wrappedContext.getTheme().applyStyle(themeId, true);
    }
    return wrappedContext;
  }

  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // defStyleAttr and defStyleRes let the overlay come from the view's default style, not only
    // from XML attributes.
    TypedArray array = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    int overlayId = array.getResourceId(0, 0);
    array.recycle();
    return overlayId;
  }
}

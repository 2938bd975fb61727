/*
 * Keeps the colour as hue (0 to 360), saturation and value (0 to 1) and an alpha of 0 to 255, and
 * builds the ARGB colour from them only when the listener is told. layoutPanels cuts the three
 * panel rectangles out of the padded view and runs on every size change and after each width or
 * spacing setter. onDraw paints gradients and markers from those rectangles and the current
 * fields. onTouchEvent fixes a panel on the first touch and keeps updating only that panel while
 * the finger moves, even when it leaves the panel.
 */
package com.bratebex.manager.font.imgedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a saturation/value square, then a vertical hue bar and a vertical alpha bar to
 * its right, each separated by the panel spacing. Touching or dragging in a panel reports the new
 * colour.
 */
public class ColorPickerView extends View {
    /**
     * Which panel the current gesture started in; PANEL_NONE means no gesture, or one that started
     * outside every panel.
     */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_SV = 1;
    private static final int PANEL_HUE = 2;
    private static final int PANEL_ALPHA = 3;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * In pixels: the constructor sets density-scaled defaults, while the setters take raw pixel
     * values.
     */
    private float panelSpacing;
    private float huePanelWidth;
    private float alphaPanelWidth;
    private final float markerSize;

    /**
     * Starts as opaque pure red: hue 0, full saturation and value, alpha 255.
     */
    private float hue = 0f;
    private float saturation = 1f;
    private float value = 1f;
    private int alpha = 0xff;

    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();
    private final Paint panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchPanel = PANEL_NONE;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        panelSpacing = 10 * density;
        huePanelWidth = 30 * density;
        alphaPanelWidth = 30 * density;
        markerSize = 6 * density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    public void setPanelSpacing(int px) {
        panelSpacing = px;
        layoutPanels();
    }

    public void setAlphaPanelWidth(int px) {
        alphaPanelWidth = px;
        layoutPanels();
    }

    public void setHuePanelWidth(int px) {
        huePanelWidth = px;
        layoutPanels();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * For example, hue 120 with saturation 1, value 1 and alpha 255 gives opaque green,
     * 0xFF00FF00.
     */
    private int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPanels();
    }

    /**
     * With no padding, a 300 px wide view, 10 px spacing and 30 px bars, this gives alpha 270 to
     * 300, hue 230 to 260 and the square 0 to 220. A view too narrow for the bars and spacing
     * leaves the square with no width.
     */
    private void layoutPanels() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        alphaRect.set(right - alphaPanelWidth, top, right, bottom);
        hueRect.set(alphaRect.left - panelSpacing - huePanelWidth, top, alphaRect.left - panelSpacing, bottom);
        svRect.set(left, top, hueRect.left - panelSpacing, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout, or when there is no room for the square, nothing is drawn, not
        // even the bars.
        if (svRect.width() <= 0 || svRect.height() <= 0) {
            return;
        }
        // saturation grows to the right, value falls to the bottom
        Shader valueShader = new LinearGradient(svRect.left, svRect.top, svRect.left, svRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying the two gradients makes the top-left white, the top-right the pure hue, and
        // the whole bottom edge black.
        int hueColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader saturationShader = new LinearGradient(svRect.left, svRect.top, svRect.right, svRect.top,
                Color.WHITE, hueColor, Shader.TileMode.CLAMP);
        panelPaint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, panelPaint);

        // hue runs from 360 at the top to 0 at the bottom
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops 60 degrees apart, from 360 down to 0; 360 and 0 are both red, so both
            // ends of the bar match.
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        panelPaint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom,
                hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, panelPaint);

        // alpha runs from opaque at the top to clear at the bottom, over a light grey
        panelPaint.setShader(null);
        panelPaint.setColor(Color.LTGRAY);
        canvas.drawRect(alphaRect, panelPaint);
        // The current colour at full alpha; masking with 0x00ffffff keeps its RGB but sets alpha
        // to 0 for the bottom of the bar.
        int opaque = Color.HSVToColor(new float[]{hue, saturation, value});
        panelPaint.setShader(new LinearGradient(alphaRect.left, alphaRect.top, alphaRect.left, alphaRect.bottom,
                opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(alphaRect, panelPaint);
        panelPaint.setShader(null);

        // The marker is black on light colours and white on dark ones, judged by value alone.
        markerPaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(svRect.left + saturation * svRect.width(), svRect.top + (1 - value) * svRect.height(),
                markerSize, markerPaint);
        markerPaint.setColor(Color.DKGRAY);
        // Marker positions invert the touch mapping below: hue 90 sits three quarters of the way
        // down (1 - 90/360 = 0.75).
        float hueY = hueRect.top + (1 - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hueY - markerSize / 2, hueRect.right, hueY + markerSize / 2, markerPaint);
        float alphaY = alphaRect.top + (1 - alpha / 255f) * alphaRect.height();
        canvas.drawRect(alphaRect.left, alphaY - markerSize / 2, alphaRect.right, alphaY + markerSize / 2, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (svRect.contains(x, y)) {
                    touchPanel = PANEL_SV;
                } else if (hueRect.contains(x, y)) {
                    touchPanel = PANEL_HUE;
                } else if (alphaRect.contains(x, y)) {
                    touchPanel = PANEL_ALPHA;
                } else {
                    touchPanel = PANEL_NONE;
                    // Returning false declines the gesture, so its later events do not come to
                    // this view.
                    return false;
                }
                // Keeps a scrolling parent from taking over a drag that started in a panel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // Up, cancel and other actions end the gesture without changing the colour.
                touchPanel = PANEL_NONE;
                return true;
        }
        if (touchPanel == PANEL_SV) {
            // fraction clamps to 0..1, so a drag past the panel's edge holds the edge value
            // instead of reaching another panel.
            saturation = fraction(x, svRect.left, svRect.width());
            value = 1 - fraction(y, svRect.top, svRect.height());
        } else if (touchPanel == PANEL_HUE) {
            hue = 360f * (1 - fraction(y, hueRect.top, hueRect.height()));
        } else if (touchPanel == PANEL_ALPHA) {
            // On a 200 px bar whose top is at 0, y = 50 gives a fraction of 0.25, so alpha =
            // round(255 × 0.75) = 191.
            alpha = Math.round(255 * (1 - fraction(y, alphaRect.top, alphaRect.height())));
        } else {
            // Reached on a move in a gesture that started outside the panels: no change and no
            // listener call.
            return false;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        return true;
    }

    /**
     * Position along a panel as a share of its length, clamped to 0..1 at both ends.
     */
    private static float fraction(float pos, float start, float length) {
        return Math.max(0f, Math.min(1f, (pos - start) / length));
    }
}

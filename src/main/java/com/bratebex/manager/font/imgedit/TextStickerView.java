/*
 * Holds the sticker's text, scale and centre. drawText draws the text centred on that point at
 * baseTextSize times scale, and onDraw adds a dashed frame around it. Every touch event goes to
 * the scale detector first; it multiplies the scale by each step's factor, clamps it and reports
 * it through the callback. One-finger moves outside a pinch shift the centre by how far the finger
 * moved since the previous event, which lastX and lastY record.
 */
package com.bratebex.manager.font.imgedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bratebex.manager.font.imgedit.matrix.GeometryUtils;

/**
 * A text sticker over the picture: one line of text in the chosen font, colour and scale,
 * moved with one finger and scaled with two (0.35 to 5.35, the range of the size page).
 */
public class TextStickerView extends View {
    /**
     * The clamp holds only during a pinch; setTextScale stores its argument unchanged.
     */
    private static final float MIN_SCALE = 0.35f;
    private static final float MAX_SCALE = 5.35f;

    public interface ScaleCallback {
        void onScaleChanged(float currentScale);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 32 dp in pixels; at density 2 this is 64 px, and at scale 2 the text is drawn at 128 px.
     */
    private final float baseTextSize;
    private final ScaleGestureDetector scaleDetector;
    private String text = "";
    private float scale = 1f;
    // centre of the text in view coordinates; placed at the view's centre on first layout
    private float centerX = -1;
    private float centerY;
    private float lastX;
    private float lastY;
    private ScaleCallback scaleCallback;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseTextSize = 32 * getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.GRAY);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        framePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors compound: scale 1 pinched by 1.2 and then by 1.5 gives 1.8, and a scale
                // of 5 pinched by 1.2 stops at 5.35.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                invalidate();
                if (scaleCallback != null) {
                    scaleCallback.onScaleChanged(scale);
                }
                return true;
            }
        });
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setOnScaleCallBack(ScaleCallback callback) {
        this.scaleCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout places the text; later size changes keep the place it was dragged
        // to.
        if (centerX < 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || text.isEmpty()) {
            return;
        }
        drawText(canvas);
        // Measured after drawText has set the text size, so the frame fits the scaled text.
        float halfWidth = textPaint.measureText(text) / 2;
        float halfHeight = (textPaint.descent() - textPaint.ascent()) / 2;
        RectF frame = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        // The frame is the text's width by its ascent-to-descent height, passed through scaleRect
        // with 1.1 so the dashes do not touch the glyphs.
        GeometryUtils.scaleRect(frame, 1.1f);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * Draws the text alone (no frame) in view coordinates; saving draws it onto the picture.
     */
    public void drawText(Canvas canvas) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // Set on every draw, so drawing on screen and saving onto the picture both use the current
        // scale.
        textPaint.setTextSize(baseTextSize * scale);
        // the baseline is put so the text's middle sits on the centre
        float baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
        // Ascent is negative and descent positive: with ascent -30 and descent 10 the baseline is
        // centerY + 10, so the glyphs span centerY - 20 to centerY + 20.
        canvas.drawText(text, centerX, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first so it can follow a pinch, and returning true
        // keeps the whole gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch the text stays put, but the last position still updates, so the
                // next one-finger move does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    centerX += event.getX() - lastX;
                    centerY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // one finger stays down: go on from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                // Without this, the next move would be measured from the lifted finger's point and
                // the text would jump.
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            default:
                break;
        }
        return true;
    }
}

/*
 * Wraps a bitmap as a Drawable drawn unscaled at the canvas origin, with dithering and bitmap
 * filtering on. Its intrinsic and minimum sizes equal the bitmap's pixel size, it always reports
 * translucent, and alpha and colour filter changes go to the one Paint used for drawing, so they
 * take effect on the next draw.
 */
package com.bratebex.manager.font.imgedit.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class EditBitmapDrawable extends Drawable {
	protected Bitmap bitmap;
	protected Paint paint;
	
	public EditBitmapDrawable(Bitmap bitmap) {
		super();
		this.bitmap = bitmap;
		this.paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}

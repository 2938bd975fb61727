/*
 * Static helpers that grow, move or rotate rectangles and points in place.
 */
package com.bratebex.manager.font.imgedit.matrix;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Math utils
 *
 */
public class GeometryUtils {

	/**
	 * Scales about the centre: width 100 with s 1.5 gives dx 25, so left moves by -25 and right by
	 * +25.
	 */
	public static void scaleRect(RectF rect, float s) {
		float w0 = rect.width();
		float h0 = rect.height();
		float dx = (s * w0 - w0) / 2;
		float dy = (s * h0 - h0) / 2;
		rect.left -= dx;
		rect.top -= dy;
		rect.right += dx;
		rect.bottom += dy;
	}

	/**
	 * 旋转矩形
	 */
	public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
		// Only the centre is rotated around (cx, cy); the rectangle keeps its size and stays
		// axis-aligned.
		float x = rect.centerX();
		float y = rect.centerY();
		
		float sin = (float) Math.sin(Math.toRadians(degrees));
		float cos = (float) Math.cos(Math.toRadians(degrees));
		float dx = x - cx;
		float dy = y - cy;

		float newX = cx + dx * cos - dy * sin;
		float newY = cy + dy * cos + dx * sin;
		rect.offset(newX - x, newY - y);
		
	}

	public static void rotatePoint(Point point, float cx, float cy, float degrees) {
		float sin = (float) Math.sin(Math.toRadians(degrees));
		float cos = (float) Math.cos(Math.toRadians(degrees));
		int x = point.x;
		int y = point.y;
		float dx = x - cx;
		float dy = y - cy;

		// Results are truncated toward zero by the int cast.
		int nx = (int) (cx + dx * cos - dy * sin);
		int ny = (int) (cy + dy * cos + dx * sin);
		point.set(nx, ny);
	}

	public static void extendRect(Rect desc, Rect src, int offset, int offsetH) {
		if(desc == null || src == null) {
			return;
		}
		int left = desc.left;
		int top = desc.top;

		int right = desc.right;
		int bottom = desc.bottom;

		// Makes desc at least as wide as src, then always adds offset plus the larger of src's
		// height and offsetH to its bottom.
		if(desc.width() <= src.width()) {
			right = left + src.width();
		}

		bottom = bottom + offset + Math.max(src.height(), offsetH);
		desc.set(left, top, right, bottom);
	}

}

/*
 * Cubic easing curves in which begin is the start value and end is the total change added to it.
 */
package com.bratebex.manager.font.imgedit.easing;

public class CubicEase implements Easing {
	@Override
	public double easeInOut(double time, double begin, double end, double duration) {
		if((time /= duration / 2) < 1) {
			return end / 2 * time * time * time + begin;
		} else {
			return end / 2 * ((time -= 2) * time * time + 2) + begin;
		}
	}

	@Override
	public double easeOut(double time, double begin, double end, double duration) {
		return end * ((time = time / duration - 1) * time * time + 1) + begin;
	}
}

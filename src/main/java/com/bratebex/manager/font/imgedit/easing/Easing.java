/*
 * Maps elapsed time over a duration to an eased value.
 */
package com.bratebex.manager.font.imgedit.easing;

public interface Easing {
	double easeInOut(double time, double begin, double end, double duration);
	double easeOut(double time, double begin, double end, double duration);
}

/*
 * Returns heightPixels from the activity's display metrics, which follows the current orientation.
 */
package com.selbetia.x_ray.utils;

import android.app.Activity;

public class Util {
	/** The display's height in pixels. */
	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}

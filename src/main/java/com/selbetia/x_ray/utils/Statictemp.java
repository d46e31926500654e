package com.selbetia.x_ray.utils;

/**
 * Values the screens share.
 */
public class Statictemp {
	/** The points balance. */
	public static int money=0;
}

/*
 * Stand-in for the Youmi offers-wall ad service (net.youmi.android), which cannot be had here:
 * only the members this app calls. It shows no ads and never awards points.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static final AdManager INSTANCE=new AdManager();
	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}
	/**
	 * Empty stub; the real one initialises the SDK.
	 */
	public void init(String appId, String appSecret, boolean isTestModel) {
	}
	public void setUserDataCollect(boolean isCollect) {
	}
}

/*
 * Stand-in for the Youmi offers-wall ad service (net.youmi.android), which cannot be had here:
 * only the members this app calls. It shows no ads and never awards points.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {
	private static final OffersManager INSTANCE=new OffersManager();
	public static OffersManager getInstance(Context context) {
		return INSTANCE;
	}
	public void onAppLaunch() {
	}
	/**
	 * Only logs here; the real one opens the offers wall.
	 */
	public void showOffersWall() {
		Log.i("OffersManager", "the offers wall is not available in this stand-in");
	}
	public void onAppExit() {
	}
}

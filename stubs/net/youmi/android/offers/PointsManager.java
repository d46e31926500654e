/*
 * Stand-in for the Youmi offers-wall ad service (net.youmi.android), which cannot be had here:
 * only the members this app calls. It shows no ads and never awards points.
 */
package net.youmi.android.offers;

import android.content.Context;

public class PointsManager {
	private static final PointsManager INSTANCE=new PointsManager();
	public static PointsManager getInstance(Context context) {
		return INSTANCE;
	}
	/**
	 * Kept nowhere, unlike the real one, which reports balance changes.
	 */
	public void registerNotify(PointsChangeNotify notify) {
	}
	public void unRegisterNotify(PointsChangeNotify notify) {
	}
	public void registerPointsEarnNotify(PointsEarnNotify notify) {
	}
	public void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
	}
}

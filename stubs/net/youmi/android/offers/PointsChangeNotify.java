/*
 * Stand-in for the Youmi offers-wall ad service (net.youmi.android), which cannot be had here:
 * only the members this app calls. It shows no ads and never awards points.
 */
package net.youmi.android.offers;

public interface PointsChangeNotify {
	void onPointBalanceChange(int points);
}

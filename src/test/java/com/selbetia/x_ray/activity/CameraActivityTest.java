/*
 * Runs whole scans of CameraActivity under Robolectric and checks both endings. With enough points
 * the scan spends 50, stores the rest under moneyData/money, vibrates, and hands its flags to
 * GravityActivity. With too few points it shows a dialog and keeps the balance. The last test
 * checks that a stored balance returns to Statictemp.money at the next start.
 */
package com.selbetia.x_ray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melritia.ttk.R;
import com.selbetia.x_ray.myclass.PreView;
import com.selbetia.x_ray.utils.Statictemp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
	/**
	 * Starts the scan screen with the launch flags and a balance handed in as the service would,
	 * taps start and lets the scan run until the bar has passed the screen and its end is handled.
	 */
	private CameraActivity scan(int flags, int points) throws InterruptedException {
		CameraActivity activity=Robolectric.buildActivity(CameraActivity.class,
				new Intent().setFlags(flags)).setup().get();
		activity.onPointBalanceChange(points);
		View bar=activity.findViewById(R.id.camera_scaner_bar);
		activity.findViewById(R.id.iv_start_scan).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.iv_start_scan).getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Each round sleeps 10 ms of real time and then runs what the main looper has queued, so
		// the wait is capped at 500 rounds. It stops early once the screen is finishing (enough
		// points) or a dialog is up (too few).
		for (int i=0; i<500 && !activity.isFinishing() && ShadowAlertDialog.getLatestAlertDialog()==null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		int screenHeight=activity.getResources().getDisplayMetrics().heightPixels;
		// This holds in both outcomes: the bar's top margin must have passed the bottom of the
		// screen.
		assertTrue(((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin>screenHeight);
		return activity;
	}

	private int storedBalance(Context context) {
		// -1 as the default tells an unstored balance apart from a stored 0.
		return context.getSharedPreferences("moneyData", Context.MODE_PRIVATE).getInt("money", -1);
	}

	@Test
	public void scanWithEnoughPointsSpendsFiftyAndShowsTheXRay() throws Exception {
		CameraActivity activity=scan(4, 80);
		assertTrue(((FrameLayout) activity.findViewById(R.id.layout_camera)).getChildAt(0) instanceof PreView);
		assertTrue(activity.isFinishing());
		// 80 points less the cost of 50 leaves 30.
		assertEquals(30, storedBalance(activity));
		Intent next=shadowOf(activity).getNextStartedActivity();
		assertEquals(GravityActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getFlags());
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void scanWithTooFewPointsAsksForMoreAndStartsNothing() throws Exception {
		// 49 is one below the cost, so the scan must end in the dialog.
		CameraActivity activity=scan(0, 49);
		AlertDialog dialog=(AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(49, storedBalance(activity));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void balanceFromTheServiceIsReadBackByTheNextStart() {
		Robolectric.buildActivity(CameraActivity.class).setup().get().onPointBalanceChange(120);
		// Clearing the static first means 120 can only come from the stored value read by the
		// second start.
		Statictemp.money=0;
		Robolectric.buildActivity(CameraActivity.class).setup();
		assertEquals(120, Statictemp.money);
	}
}

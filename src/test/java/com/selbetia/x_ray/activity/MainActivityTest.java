/*
 * Taps buttons on MainActivity under Robolectric and reads the started intents from the shadow's
 * queue.
 */
package com.selbetia.x_ray.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.melritia.ttk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void bodyPartStartsScanWithItsFlagAndNegativeCameraStarts() {
		MainActivity activity=Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow=shadowOf(activity);

		Button rightFoot=activity.findViewById(R.id.btn_right_foot);
		// The label check ties the id to the button the user sees, so a mixed-up layout fails
		// here.
		assertEquals("右脚", rightFoot.getText().toString());
		rightFoot.performClick();
		Intent started=shadow.getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getFlags());

		activity.findViewById(R.id.btn_nagative_camera).performClick();
		// getNextStartedActivity removes the intent it returns, so this call sees the second
		// start, not the first.
		assertEquals(NagativeCameraActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}

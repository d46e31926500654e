/*
 * Checks that two taps on take_picture leave two files in the app's pictures folder.
 */
package com.selbetia.x_ray.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.melritia.ttk.R;
import com.selbetia.x_ray.myclass.PreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class NagativeCameraActivityTest {
	@Test
	public void eachTapKeepsANewPicture() {
		NagativeCameraActivity activity=Robolectric.setupActivity(NagativeCameraActivity.class);
		// The preview is the first child of the nagetive_camera frame.
		PreView preview=(PreView) ((FrameLayout) activity.findViewById(R.id.nagetive_camera)).getChildAt(0);
		// The system creates the preview's surface; Robolectric leaves that to the test.
		ShadowSurfaceView.FakeSurfaceHolder holder=shadowOf(preview).getFakeSurfaceHolder();
		// Calling surfaceCreated on each callback makes PreView open its camera; without it,
		// takePicture would find no camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}

		activity.findViewById(R.id.take_picture).performClick();
		activity.findViewById(R.id.take_picture).performClick();
		// There are two files, not one, because createTempFile never reuses a name.
		assertEquals(2, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
	}
}

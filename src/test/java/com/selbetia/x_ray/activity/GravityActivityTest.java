/*
 * Checks GravityActivity by drawing its content view into a Robolectric canvas. It then reads
 * back, from the canvas's text description, which drawable was drawn and at what left and top. One
 * test checks that the launch flag picks the image. The other feeds an accelerometer event, checks
 * the shift, and checks that pausing unregisters the listener.
 */
package com.selbetia.x_ray.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GravityActivityTest {
	private static final Pattern DRAWN=Pattern.compile("drawable/(\\w+) at \\((-?\\d+),(-?\\d+)\\)");

	/** The image the screen's BitmapView draws and where: name, left, top. */
	private Matcher drawn(GravityActivity activity) {
		// The first child of the content frame is the view given to setContentView, taken here to
		// be the BitmapView.
		View view=((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Canvas canvas=new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		Matcher matcher=DRAWN.matcher(shadowOf(canvas).getDescription());
		// A draw that left no matching entry fails here instead of at group().
		assertTrue(matcher.find());
		return matcher;
	}

	@Test
	public void launchFlagPicksAnImageOfItsBodyPart() {
		GravityActivity activity=Robolectric.buildActivity(GravityActivity.class,
				new Intent().setFlags(1)).setup().get();
		assertTrue(drawn(activity).group(1).matches("hand_right|right_hand|x_right_hand"));
	}

	@Test
	public void accelerometerReadingMovesTheImageThreeTimesWhileResumed() {
		ActivityController<GravityActivity> controller=Robolectric.buildActivity(GravityActivity.class,
				new Intent().setFlags(4));
		SensorManager sensors=(SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's SensorManager starts with no sensors, so the accelerometer is added before
		// setup creates and resumes the activity.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GravityActivity activity=controller.setup().get();
		Matcher before=drawn(activity);
		assertEquals("x_chest", before.group(1));

		// The reading x=2, y=-1 must move the image by -6 and -3, so each axis is multiplied by 3
		// before reaching BitmapView, whose left subtracts x and whose top adds y.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{2, -1, 9}).build());
		Matcher after=drawn(activity);
		// x>0 (left side down) slides the image left; y<0 (top down) slides it up.
		assertEquals(Integer.parseInt(before.group(2))-6, Integer.parseInt(after.group(2)));
		assertEquals(Integer.parseInt(before.group(3))-3, Integer.parseInt(after.group(3)));

		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(activity));
	}
}

/*
 * Shows one randomly chosen body-part image in a BitmapView and feeds it accelerometer readings as
 * the device tilts. The launching intent's flags choose the image group in initialize, which must
 * run before setContentView because it creates the view. The sensor listener is registered in
 * onResume and removed in onPause, so readings arrive only while the activity is in the
 * foreground.
 */
package com.selbetia.x_ray.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.melritia.ttk.R;
import com.selbetia.x_ray.myclass.BitmapView;

import java.util.Random;

public class GravityActivity extends Activity implements SensorEventListener{
	private int flags=0;
	/**
	 * Fifteen drawables grouped by body part: indices 0–2, 3–5, 6–8 and 9–11 hold three images
	 * each, index 12 holds one, and indices 13–14 hold two.
	 */
	private int[] imageRes=new int[15];
	private SensorManager sm;
	private BitmapView view;
	private Sensor accelerometer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		initialize();
		setContentView(view);
		sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	private void initialize() {
		flags=getIntent().getFlags();
		int position=0;
		imageRes[0]=R.drawable.hand_left;
		imageRes[1]=R.drawable.left_hand;
		imageRes[2]=R.drawable.x_left_hand;
		
		imageRes[3]=R.drawable.hand_right;
		imageRes[4]=R.drawable.right_hand;
		imageRes[5]=R.drawable.x_right_hand;
		
		imageRes[6]=R.drawable.foot_left;
		imageRes[7]=R.drawable.left_foot;
		imageRes[8]=R.drawable.x_left_foot;
		
		imageRes[9]=R.drawable.foot_right;
		imageRes[10]=R.drawable.right_foot;
		imageRes[11]=R.drawable.x_right_foot;
		
		imageRes[12]=R.drawable.x_chest;
		
		imageRes[13]=R.drawable.head;
		imageRes[14]=R.drawable.x_head;
		Random r=new Random();
		// 根据启动标志选择对应部位的随机图片
		switch (flags) {
		case 0:
			position=r.nextInt(3);
			break;
		case 1:
			position=r.nextInt(3)+3;
			break;
		case 2:
			position=r.nextInt(3)+6;
			break;
		case 3:
			position=r.nextInt(3)+9;
			break;
		case 4:
			position=12;
			break;
		case 5:
			position=r.nextInt(2)+13;
			break;
		default:
			break;
		}
		view=new BitmapView(this, imageRes[position]);
	}
	@Override
	protected void onResume() {
		super.onResume();
		sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}
	@Override
	protected void onPause() {
		super.onPause();
		sm.unregisterListener(this, accelerometer);
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The x and y accelerations are tripled and the z value is not used; for example, a
		// reading of 2.0 on x reaches reDraw as 6.0.
		view.reDraw(event.values[0]*3, event.values[1]*3);
	}
}

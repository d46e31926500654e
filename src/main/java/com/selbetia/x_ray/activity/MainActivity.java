/*
 * Wires every id in BUTTONS to one click handler. The handler turns a body-part button into a
 * number from 0 to 5 and starts CameraActivity with it. The negative-camera button opens
 * NagativeCameraActivity with no number.
 */
package com.selbetia.x_ray.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melritia.ttk.R;

/**
 * Start screen: each body part starts CameraActivity with the flag GravityActivity reads for it.
 */
public class MainActivity extends Activity implements View.OnClickListener{
	/**
	 * Only ids listed here get the listener, so a new button needs both an entry here and a case
	 * in onClick.
	 */
	private static final int[] BUTTONS={R.id.btn_left_hand,R.id.btn_right_hand,R.id.btn_left_foot,
			R.id.btn_right_foot,R.id.btn_chest,R.id.btn_head,R.id.btn_nagative_camera};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_hand:
			startCamera(0);
			break;
		case R.id.btn_right_hand:
			startCamera(1);
			break;
		case R.id.btn_left_foot:
			startCamera(2);
			break;
		case R.id.btn_right_foot:
			startCamera(3);
			break;
		case R.id.btn_chest:
			startCamera(4);
			break;
		case R.id.btn_head:
			startCamera(5);
			break;
		case R.id.btn_nagative_camera:
			startActivity(new Intent(this, NagativeCameraActivity.class));
			break;
		default:
			break;
		}
	}
	private void startCamera(int part) {
		Intent intent=new Intent(this, CameraActivity.class);
		// setFlags replaces the whole flag set, so the part number alone travels as the flags;
		// chest, for instance, arrives as 4.
		intent.setFlags(part);
		startActivity(intent);
	}
}

/*
 * Shows a live camera preview inside the nagetive_camera frame, and a tap on the take_picture
 * image takes a photo through the preview's takePicture.
 */
package com.selbetia.x_ray.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melritia.ttk.R;
import com.selbetia.x_ray.myclass.PreView;

public class NagativeCameraActivity extends Activity implements View.OnClickListener{
	private FrameLayout layoutCamera;
	private ImageView takePicture;
	/**
	 * Kept as a field so onClick calls takePicture on the same preview that was added to the
	 * layout.
	 */
	private PreView surfaceView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nagative_camera);
		layoutCamera=findViewById(R.id.nagetive_camera);
		takePicture=findViewById(R.id.take_picture);
		surfaceView=new PreView(this);
		layoutCamera.addView(surfaceView);
		takePicture.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Switching on the view id lets other views share this listener; any other id is ignored.
		switch (v.getId()) {
		case R.id.take_picture:
			surfaceView.takePicture();
			break;
		default:
			break;
		}
	}
}

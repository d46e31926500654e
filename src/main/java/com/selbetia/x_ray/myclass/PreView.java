/*
 * Ties the camera's life to the surface: camera is non-null only between surfaceCreated and
 * surfaceDestroyed, so takePicture needs the surface to exist first. Each shot is written from the
 * JPEG callback, and the preview then restarts.
 */
package com.selbetia.x_ray.myclass;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview: the camera is opened when the surface is created, shows its preview there, and
 * is released when the surface is destroyed.
 */
public class PreView extends SurfaceView implements SurfaceHolder.Callback{
	private Camera camera;
	public PreView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera=Camera.open();
		try {
			// If attaching the surface fails, the error is only printed and startPreview still
			// runs.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
		camera.release();
		camera=null;
	}
	/**
	 * Captures a photo and keeps it as a new JPEG file in the app's pictures folder. The preview
	 * goes on afterwards.
	 */
	public void takePicture() {
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				File dir=getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				try {
					// createTempFile adds a unique part after IMG_, so each shot gets a new file
					// instead of overwriting the last.
					FileOutputStream out=new FileOutputStream(File.createTempFile("IMG_", ".jpg", dir));
					out.write(data);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Taking a picture stops the preview, so it is restarted here for the next shot.
				camera.startPreview();
			}
		});
	}
}

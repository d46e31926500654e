/*
 * Decodes the image once in the constructor. reDraw stores a new offset and invalidates, and
 * onDraw then recentres on the view's current size.
 */
package com.selbetia.x_ray.myclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws one image centred, shifted by the last reading so that it slides toward the side tilted
 * down.
 */
public class BitmapView extends View{
	private Bitmap bitmap;
	private float x,y;
	public BitmapView(Context context,int drawableId) {
		super(context);
		bitmap=BitmapFactory.decodeResource(getResources(), drawableId);
	}
	public void reDraw(float x,float y) {
		this.x=x;
		this.y=y;
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// With a 480-pixel view, a 200-pixel image and x=6, left is 140-6=134: positive x moves
		// the image left, positive y moves it down.
		float left=(getWidth()-bitmap.getWidth())/2f-x;
		float top=(getHeight()-bitmap.getHeight())/2f+y;
		canvas.drawBitmap(bitmap, left, top, null);
	}
}

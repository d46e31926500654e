/*
 * Runs a timed scan animation over a live camera preview. When the scan finishes, it either spends
 * 50 stored points and opens GravityActivity, or offers a points wall if the balance is too low.
 * Tapping the start image runs ScanTask, which moves the bar from a background thread and posts
 * message 0 to the UI-thread handler once the bar passes the screen height. The balance lives in
 * Statictemp.money and is written to the moneyData preferences both when points are spent and when
 * the points service reports a new balance. One SoundPool is shared by the scan sound, the
 * completion sound and onDestroy.
 */
package com.selbetia.x_ray.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melritia.ttk.R;
import com.selbetia.x_ray.myclass.PreView;
import com.selbetia.x_ray.utils.Statictemp;
import com.selbetia.x_ray.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

import net.youmi.android.AdManager;
import net.youmi.android.offers.EarnPointsOrderList;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsEarnNotify;
import net.youmi.android.offers.PointsManager;

public class CameraActivity extends Activity implements View.OnClickListener,PointsChangeNotify,PointsEarnNotify{
	private FrameLayout layoutCamera;
	private ImageView bar,startScan;
	private ScanTask scanTask=null;
	private SoundPool mSoundPool;
	private int soundid;
	private int streamid;
	/**
	 * Flags of the launching intent, passed unchanged to GravityActivity, which uses them to
	 * choose the body part image.
	 */
	private int intenFlag=0;
	private Vibrator vib;
    private SharedPreferences preferences;
    
	/**
	 * Built on the looper of the thread that creates the activity, so message 0 sent from
	 * doInBackground is handled on the UI thread, where the dialog and the activity start can run.
	 */
	private Handler handler=new Handler(Looper.myLooper()){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Example: a balance of 120 becomes 70, is committed to preferences, and
				// GravityActivity opens; a balance of 40 shows the dialog and nothing is spent.
				if (Statictemp.money>=50) {
	        		Statictemp.money-=50;
		            SharedPreferences.Editor ed = preferences.edit();
		            ed.putInt("money", Statictemp.money);
		            ed.commit();
		            
	        		System.out.println("消费 50 积分");
	        		startGravityActivity();
				}else {
	        		AlertDialog();	
				}
				break;

			default:
				break;
			}
			
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
        preferences = getSharedPreferences("moneyData", MODE_PRIVATE);
        // Restores the balance saved on an earlier run, or 0 when none was saved.
        Statictemp.money = preferences.getInt("money", 0);
		initYoumi();
		layoutCamera=findViewById(R.id.layout_camera);
		bar=findViewById(R.id.camera_scaner_bar);
		startScan=findViewById(R.id.iv_start_scan);
		startScan.setOnClickListener(this);
		intenFlag=getIntent().getFlags();
		
	}


    /**
     * Shown when the balance is under 50; cancel is turned off, so only the two buttons close it,
     * and the positive one opens the offers wall where points can be earned.
     */
    private void AlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的积分不足50,不能显示结果,去完成任务获取积分?")
               .setCancelable(false)
               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       //展示推荐积分墙
                       OffersManager.getInstance(CameraActivity.this).showOffersWall();


                   }
               })
               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        builder.show();
    }

	/**
	 * Registers this activity for both points callbacks; onDestroy unregisters the same two and
	 * calls onAppExit, so the two methods must be changed together.
	 */
	private void initYoumi() {
		//初始化 积分墙 广告
		AdManager.getInstance(this).init( "YOUR_APP_ID", "YOUR_APP_SECRET", false);
		// 设置允许收集用户数据
		AdManager.getInstance(this).setUserDataCollect(true);
		// 启动积分墙服务
		OffersManager.getInstance(this).onAppLaunch();
		// 注册积分变化监听器
		PointsManager.getInstance(this).registerNotify(this);
		// 注册积分返回监听器
		PointsManager.getInstance(this).registerPointsEarnNotify(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clearing first keeps a single preview, since onStart runs again each time the activity
		// comes back to the foreground.
		layoutCamera.removeAllViews();
		SurfaceView surfaceView=new PreView(this);
		layoutCamera.addView(surfaceView);
	}
	
	@Override
	protected void onDestroy() {
		// Setting the flag ends the background loop on its next pass, and the loop then cancels
		// the timer.
		if (scanTask!=null) {
			scanTask.destroy();
		}
		// Null here when startGravityActivity has already handed the pool to the completion sound.
		if (mSoundPool!=null) {
			mSoundPool.stop(streamid);
			mSoundPool.release();
		}
		// 注销积分变化监听器
		PointsManager.getInstance(this).unRegisterNotify(this);
		// 注销积分返回监听器
		PointsManager.getInstance(this).unRegisterPointsEarnNotify(this);
		// 应用退出时关闭有米服务
		OffersManager.getInstance(this).onAppExit();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {

		// Each tap builds a new task and a new pool; onPreExecute then hides the start image so it
		// cannot be tapped again during the scan.
		scanTask=new ScanTask(this, handler);
		scanTask.execute();
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundid = mSoundPool.load(this, R.raw.scan, 0);

		// A sample can only play once loaded, so the scan sound starts from the load callback; its
		// stream id is kept so doInBackground and onDestroy can stop it.
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
					streamid = mSoundPool.play(soundid, 20, 20, 1, 0, 0.8f);
				
			}
		});
	}

	/**
	 * The bar position moves 10 px every 20 ms in doInBackground and is applied to the bar view in
	 * onProgressUpdate on the UI thread.
	 */
	class ScanTask extends AsyncTask<Void, Integer, Integer >{
		private Handler handler;
		private RelativeLayout.LayoutParams layoutParams;
		/**
		 * Seconds since the scan began, raised on the UI thread by tickHandler; the bar only moves
		 * while this is below 6.
		 */
		private int count=0;
		private int positionY=0;
		private boolean isBarDown=true;
		private boolean isDestroy=false;
		private int sreenHeight;
		private Handler tickHandler;
		/**
		 * Ticks once a second, starting after one second. Each tick raises count through
		 * tickHandler.
		 */
		private Timer timer;
		public ScanTask(Activity activity,Handler handler) {
			// Created in onClick on the UI thread, so it takes that thread's looper and count
			// changes there rather than on the timer thread.
			tickHandler=new Handler(new Handler.Callback() {
				
				@Override
				public boolean handleMessage(Message msg) {
					count+=1;
					return true;
				}
			});
			this.handler=handler;
			timer=new Timer();
			sreenHeight=Util.getScreenHeight(activity);
		}
		@Override
		protected void onPreExecute() {
			Task task=new Task(tickHandler);
			startScan.setVisibility(View.GONE);
			bar.setVisibility(View.VISIBLE);
			timer.schedule(task, 1000,1000);
			layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		@Override
		protected Integer doInBackground(Void... params) {
			// Example: on a 1920 px screen, positionY passes 1920 after 193 steps, about 3.9 s of
			// sleeps; isBarDown then turns false, and the next pass stops the sound and posts
			// message 0.
			while (!isDestroy) {
				if (count<6) {
					if (!isBarDown) {
						if (mSoundPool!=null) {
							mSoundPool.stop(streamid);
						}
						isDestroy=true;
						handler.sendEmptyMessage(0);
						break;
					}
					positionY+=10;
					if (positionY<0) {
						isBarDown=true;
					}
					if (positionY>sreenHeight) {
						isBarDown=false;
					}
					publishProgress(positionY);
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Stops the once-a-second ticks whether the loop ended on its own or through destroy.
			timer.cancel();
			return positionY;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Only the top margin changes, so the bar slides down by the published offset and
			// keeps its full width.
			layoutParams.setMargins(0, values[0], 0, 0);
			bar.setLayoutParams(layoutParams);
		}
		public void destroy(){
			isDestroy=true;
		}
	}
	/**
	 * Runs on the Timer's own thread, so it only posts to the given handler instead of changing
	 * count directly.
	 */
	class Task extends TimerTask{
		private Handler handler;
		public Task(Handler handler) {
			this.handler=handler;
		}
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}
	private void startGravityActivity() {
		Intent intent=new Intent(this, GravityActivity.class);
		// Passing the flags on lets GravityActivity pick the image group.
		intent.setFlags(intenFlag);
		startActivity(intent);
		// finish() only queues the teardown; the rest of this method still runs first on the UI
		// thread.
		finish();
		// The completion sound reuses the pool created in onClick and releases it once played.
		soundid = mSoundPool.load(this, R.raw.complete, 0);
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
					soundPool.play(soundid, 20, 20, 1, 0, 2);
					// The release waits one second so the completion sound can play before the
					// pool is freed.
					handler.postDelayed(new Runnable() {
						public void run() { soundPool.release(); }
					}, 1000);
			}
		});
		// onDestroy, which follows finish(), leaves the pool to the completion sound.
		mSoundPool=null;
		// A one-second vibration marks the end of the scan.
		vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(1000);
	}
	@Override
	public void onPointEarn(Context context, EarnPointsOrderList orderList) {
	}
	@Override
	public void onPointBalanceChange(int points) {
		// The reported balance replaces the local one and is committed at once, so the next
		// 50-point check and the next launch both read it.
		Statictemp.money=points;
        SharedPreferences.Editor ed = preferences.edit();
        ed.putInt("money", points);
        ed.commit();
        
    		System.out.println("获取到 "+ points+" 积分");
	}
}

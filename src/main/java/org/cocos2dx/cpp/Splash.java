/*
 * Shows a full-screen splash layout. A background thread then waits about three seconds before
 * starting AppActivity. The finally block closes the splash whether or not the launch succeeded.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.brivevik.sushigone.mi.R;

public class Splash extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		Thread splashthread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Thirty sleeps of 100 ms give the 3000 ms delay.
					while (waited < 3000) {
						sleep(100);
						waited += 100;
					}
					Intent intent = new Intent(Splash.this, AppActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					Log.e("Splash", e.getMessage());
				} finally {
					finish();
				}
			
			
			}
		};
		splashthread.start();
	}
}

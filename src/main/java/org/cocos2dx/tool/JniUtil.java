/*
 * Keeps a static AppActivity reference, so static callers such as native code can reach the
 * activity, and hides the system bars according to the API level. setActivity must run before
 * hideStateBar, which dereferences app.
 */
package org.cocos2dx.tool;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import org.cocos2dx.cpp.AppActivity;

public class JniUtil {
	
	private static AppActivity app;
	/**
	 * Activity用来初始化
	 * @param activity
	 */
	public static void setActivity(AppActivity activity) {
		setApp(activity);
	}
	
	public static AppActivity getApp() {
		return app;
	}
	
	public static void setApp(AppActivity app) {
		JniUtil.app = app;
	}
	
	@SuppressLint("NewApi")
    public static void hideStateBar() {
        // API 19 and above uses sticky immersive mode, hiding both bars, and returns early.
        // Because of that return, the later >= 16 branch only covers 16–18.
        if (Build.VERSION.SDK_INT >= 19) {

            app.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );

            return;

        }

        // API 14–15 can only dim the bars and hide navigation. Levels below 14 get no change.
        if(Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 16){
            app.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }else if(Build.VERSION.SDK_INT >= 16){
            app.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        
    }

}

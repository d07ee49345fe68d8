/*
 * Stand-in for TalkingData's game analytics SDK: nothing is sent; each event goes to the log.
 * The device id is made once and kept in the app's preferences.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
	static final String TAG = "TalkingDataGA";
	private static String deviceId;

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
	}

	public static String getDeviceId(Context context) {
		if (deviceId == null) {
			SharedPreferences prefs = context.getSharedPreferences("tdga", Context.MODE_PRIVATE);
			deviceId = prefs.getString("deviceId", null);
			if (deviceId == null) {
				deviceId = UUID.randomUUID().toString();
				prefs.edit().putString("deviceId", deviceId).apply();
			}
		}
		return deviceId;
	}

	public static String getDeviceId() {
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
		}
		return deviceId;
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
	}
}

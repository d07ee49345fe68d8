/*
 * Stand-in for the OBilling billing statistics library: writes each call to the log.
 */
package com.lylib;

import android.app.Activity;
import android.util.Log;

public class OBilling {
	private static final String TAG = "OBilling";

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getSimpleName());
	}

	public static void startBilling(Activity activity) {
		Log.i(TAG, "startBilling " + activity.getClass().getSimpleName());
	}

	public static void rc(int resultCode, String billingIndex) {
		Log.i(TAG, "rc " + resultCode + " " + billingIndex);
	}
}

/*
 * Stand-in for TalkingData's game analytics SDK: item events, written to the log.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int amount, double price) {
		Log.i(TalkingDataGA.TAG, "onPurchase " + item + " x" + amount + " at " + price);
	}

	public static void onUse(String item, int amount) {
		Log.i(TalkingDataGA.TAG, "onUse " + item + " x" + amount);
	}
}

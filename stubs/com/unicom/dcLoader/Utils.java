/*
 * Stand-in for China Unicom's billing SDK. No carrier billing is reachable here, so every payment
 * answers unpaid (flag 2) unless a test sets another flag.
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final Utils instance = new Utils();
	private static int flag = 2;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	/** For tests only: the flag pay answers with (1 paid, 2 failed, 3 cancelled). */
	public static void setFlag(int answer) {
		flag = answer;
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.i("Unipay", "pay " + payCode + " -> " + flag);
		listener.PayResult(payCode, flag, 0, flag == 1 ? "" : "not paid");
	}
}

/*
 * Stand-in for China Telecom's billing SDK. No carrier billing is reachable here, so every
 * payment answers payFailed unless a test sets another answer.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int PAID = 0, FAILED = 1, CANCELLED = 2;
	private static int answer = FAILED;

	/** For tests only: the answer pay gives. */
	public static void setAnswer(int result) {
		answer = result;
	}

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params + " -> " + answer);
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}

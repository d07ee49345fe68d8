/*
 * Stand-in for Xiaomi's game center SDK. Sign-in is not rebuilt: miLogin signs a new account in
 * at once. No billing is reachable here, so every payment answers unpaid (-18003) unless a test
 * sets another code.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();
	private static int payCode = -18003;
	private MiAccountInfo account;

	/** For tests only: the code miUniPay answers with (0 paid, -18004 cancelled, else failed). */
	public static void setPayCode(int code) {
		payCode = code;
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (account == null) {
			account = new MiAccountInfo(1 + new Random().nextInt(Integer.MAX_VALUE), UUID.randomUUID().toString());
		}
		Log.i("MiCommplatform", "miLogin -> " + account);
		listener.finishLoginProcess(0, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i("MiCommplatform", "miUniPay " + buyInfo + " -> " + payCode);
		listener.finishPayProcess(payCode);
	}
}

/*
 * Forwards a purchase to the Utils pay SDK and maps its result flag to SDKControl calls. init only
 * stores the Activity. doBilling saves the key and order id in static fields and passes the pay
 * code along with the shared paylistener, whose PayResult reads those fields when the payment
 * ends.
 */
package com.sdk.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lylib.OBilling;
import com.sdk.control.SDKControl;
import com.sdk.control.SDKIFaceCallBack;
import com.sdk.control.SDKILoginCallBack;
import com.sdk.control.SdkIFace;
import com.sdk.tools.ConsumeCode;
import com.sdk.tools.SdkEntity;
import com.unicom.dcLoader.Utils;

public class SdkUniom implements SdkIFace {
	private static String codeString;
	private static String orderID;
	private static Activity mActivity;

	@Override
	public void init(Context context, SdkEntity entity,SDKIFaceCallBack sdkIFaceCallBack) {
		mActivity = (Activity) context;
	}

	@Override
	public void doMore() {
	}

	/**
	 * One listener per instance, passed to every pay call.
	 */
	public paylistener Listener = new paylistener();

	/**
	 * 根据计费点编号发起购买
	 */
	@Override
	public void doBilling(ConsumeCode code, String code_orderID) {
		codeString = code.key;
		String payCode = code.code;
		orderID = code_orderID;
		Log.w("Unity", "this is payCode:" + payCode);
		Utils instances = Utils.getInstances();
		OBilling.startBilling(mActivity);
		instances.pay(mActivity, payCode, Listener);
	}

	/**
	 * Maps the strings "01" to "12" to the numbers 1 to 12 by comparing against each zero-padded
	 * candidate. Anything else, such as "13" or "1", gives 0, and a null argument throws
	 * NullPointerException.
	 */
	private static int stoi(String s) {
		for (int i = 1; i <= 12; i++) {
			String str = "";
			if (i < 10) {
				str = "0" + i;
			} else {
				str = "" + i;
			}
			if (s.equals(str)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void doExit() {

 }

	@Override
	public int getSdkId() {
		return 2;
	}

	@Override
	public void sdkLogin(SDKILoginCallBack logincallback) {

	}

	/**
	 * 支付返回接口实现
	 */
	public class paylistener implements Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int flag, int flag2, String error) {
			Log.w("Unity", "paycode-=" + paycode + ",flag-=" + flag + ",flag2+=" + flag2 + ",error+=" + error);
			// Takes the pay code's last two characters, so a code ending in "05" gives 5, a number
			// that is only logged. A pay code shorter than two characters throws.
			String code = paycode.substring(paycode.length() - 2);
			int i = stoi(code);
			// Flag 1 reports success (status 0) and flag 3 reports cancel (status 1); flag 2 and
			// any other flag report failure through SDKControl.Pay with "104".
			switch (flag) {
			case 1: {
				SDKControl.payResult(codeString, orderID, 0,getSdkId()+"");
				Log.w("Unity", ("order Sucess : " + paycode + "i:" + i));
				break;
			}
			case 2: {
				Log.w("Unity", ("order fail : " + paycode));
				SDKControl.Pay(codeString, "104");
				break;
			}
			case 3: {
				Log.w("Unity", ("code cancel: " + paycode + ", order error : " + error));
				SDKControl.payResult(codeString, orderID, 1,getSdkId()+"");
				break;
			}
			default: {
				Log.w("Unity", ("code default: " + paycode + ", order default : " + error));
				SDKControl.Pay(codeString, "104");
			}
			}
		}

	}

	@Override
	public void doResume(Activity activity) {

	}

	@Override
	public void doPause(Activity activity) {
		
	}
}

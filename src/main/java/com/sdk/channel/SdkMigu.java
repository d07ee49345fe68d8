/*
 * Forwards a purchase to the GameInterface billing SDK and reports the result to SDKControl. init
 * must run before doBilling, because it stores the Activity and builds the one shared callback.
 * That callback reads the key and order id that the latest doBilling stored in static fields.
 */
package com.sdk.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;
import com.sdk.control.SDKControl;
import com.sdk.control.SDKIFaceCallBack;
import com.sdk.control.SDKILoginCallBack;
import com.sdk.control.SdkIFace;
import com.sdk.tools.ConsumeCode;
import com.sdk.tools.SdkEntity;

public class SdkMigu implements SdkIFace {
	private static Activity mActivity;
	private static String codeString;
	private static String orderID;
	/**
	 * It is created once in init and reused for every purchase, so it reports whatever key and
	 * order id the most recent doBilling left.
	 */
	private static GameInterface.IPayCallback payCallback;

	@Override
	public void init(Context context, SdkEntity entity,SDKIFaceCallBack sdkIFaceCallBack) {
		mActivity = (Activity) context;
		GameInterface.initializeApp(mActivity);
		OBilling.init(mActivity);
		 payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// Every result is passed to OBilling.rc before it is reported.
				OBilling.rc(resultCode, billingIndex);
				Log.w("Unity", "resultCode:" + resultCode + ",billingIndex:" + billingIndex + ",obj:" + obj);
				switch (resultCode) {
				case 1:// 支付成功
					// A result code of 1 whose extra object prints as "10" is logged as a timeout
					// and reported as a failure, the same way as result code 2.
					if ("10".equals(obj.toString())) {
						Log.w("Unity", "timeout!");
						SDKControl.Pay(codeString, "104");
					} else {
						SDKControl.payResult(codeString, orderID, 0,getSdkId()+"");
					}
					break;
				case 2:// 支付失败
					SDKControl.Pay(codeString, "104");
					break;
				// Any code other than 1 or 2 counts as a cancel, status 1.
				default:
					Log.w("Unity", "Cancel!");
					SDKControl.payResult(codeString, orderID, 1,getSdkId()+"");
					break;
				}
			}
		};
	}

	@Override
	public void doMore() {
	}

	/**
	 * 根据计费点编号发起购买
	 */
	@Override
	public void doBilling(ConsumeCode code, String orderid) {
		codeString = code.key;
		String payCode = code.code;
		orderID = orderid;
		Log.w("Unity", "this is payCode:" + payCode);
		
		OBilling.startBilling(mActivity);
		GameInterface.doBilling(mActivity, true, true, payCode, null,payCallback);
	}

	@Override
	public void doExit() {

	}

	@Override
	public int getSdkId() {
		return 1;
	}

	@Override
	public void sdkLogin(SDKILoginCallBack logincallback) {

	}

	@Override
	public void doResume(Activity activity) {

	}

	@Override
	public void doPause(Activity activity) {

	}
}

/*
 * Forwards a purchase to the EgamePay SDK and reports its result to SDKControl. init must run
 * first, because it stores the Activity that doBilling hands to EgamePay and OBilling. doBilling
 * saves the item key and order id in static fields, and the listener reads them when the payment
 * ends.
 */
package com.sdk.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.lylib.OBilling;
import com.sdk.control.SDKControl;
import com.sdk.control.SDKIFaceCallBack;
import com.sdk.control.SDKILoginCallBack;
import com.sdk.control.SdkIFace;
import com.sdk.tools.ConsumeCode;
import com.sdk.tools.SdkEntity;

import java.util.HashMap;
import java.util.Map;

public class SdkDianxin implements SdkIFace {
	private static Activity mActivity;
	/**
	 * Each doBilling call overwrites these, so a second call made before the first result arrives
	 * changes the key and order that the first result reports.
	 */
	private static String codeString;
	private static String orderID;

	@Override
	public void init(Context context, SdkEntity entity,SDKIFaceCallBack sdkIFaceCallBack) {
		// The cast requires an Activity; any other Context throws ClassCastException.
		mActivity = (Activity) context;
		EgamePay.init(mActivity);
		OBilling.init(mActivity);
	}

	@Override
	public void doMore() {
	}

	@Override
	public void doBilling(ConsumeCode code, String orderid) {
		codeString = code.key;
		String payCode = code.code;
		orderID = orderid;
		Log.w("Unity", "this is payCode:" + payCode);
		 HashMap<String, String> payParams = new HashMap<String, String>(); 
		 payParams.put("toolsAlias", payCode);
		 EgamePayListener listener = new EgamePayListener() {
			
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.w("Unity", "arg0:" + params);
				// Status 0 marks success and status 1 (in payCancel) marks cancel, while failure
				// calls SDKControl.Pay with "104" and no order id instead.
				SDKControl.payResult(codeString, orderID, 0,getSdkId()+"");
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorCode) {
				Log.w("Unity", "arg0:" + params + ",arg1:" + errorCode);
				SDKControl.Pay(codeString, "104");
			}
			
			@Override
			public void payCancel(Map<String, String> params) {
				Log.w("Unity", "arg0:" + params);
				SDKControl.payResult(codeString, orderID, 1,getSdkId()+"");
			}
		};
		
		OBilling.startBilling(mActivity);
		EgamePay.pay(mActivity, payParams, listener);
	}

	@Override
	public void doExit() {

	}

	@Override
	public int getSdkId() {
		return 3;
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

/*
 * Relays billing SDK order outcomes to the native game layer through one static AppActivity.payOK
 * call per outcome. Cancel and failure report code 0 with a status word and message, while success
 * reports the paycode parsed as an integer.
 */
package com.util;

import android.app.Activity;
import android.util.Log;

import com.sdk.control.SDKIFaceCallBack;

import org.cocos2dx.cpp.AppActivity;

public class PayListener implements SDKIFaceCallBack {
	public static Activity activity;
	final String TAG = "Unity1";
	public PayListener(){
		
	}	
	 public String cbMethod = "OnPayResult";
	    
	    public void setCbMethod(String cb){
	    	cbMethod = cb;
	    	Log.i("UnityTest", "set order callback method : "+cbMethod);
	    }
	    
	@Override
	public void doCancel(String paycode) {
		
		Log.w(TAG, "order Cancel : "+paycode);
		AppActivity.payOK(0,"Cancel", "pay Canncel!");
	}

	
	@Override
	public void doFail(String paycode, String errorCode) {
		Log.w(TAG, "order Fail: "+paycode+","+errorCode);
		
		// A null or empty errorCode is replaced by a fixed message, so the message argument passed
		// to payOK is never empty.
		AppActivity.payOK(0,"Fail",  (errorCode == null || errorCode.equals(""))?"errorCode is null!":errorCode);
	}

	@Override
	public void doSuccess(String paycode) {
		
		// paycode must hold a decimal integer; otherwise Integer.parseInt throws
		// NumberFormatException here and payOK is never reached.
		Log.w(TAG, "order Sucess :Integer.parseInt(paycode) "+Integer.parseInt(paycode));
		AppActivity.payOK(Integer.parseInt(paycode),"Success",  "payok!");
	}

	@Override
	public void doConfigSuccess() {
		
	}
	

	
}

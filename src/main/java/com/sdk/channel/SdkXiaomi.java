/*
 * Handles purchases through the MiCommplatform SDK, where paying requires an earlier successful
 * login. sdkLogin stores its callback and starts a login, and a result code of 0 sets the static
 * loginSuccessStatus flag. While that flag is false, doBilling reports status 2 and starts a
 * login. Otherwise it calls miUniPay, whose listener maps the SDK code to a status for the latest
 * stored key and order id. init must run first, because it stores the Context that both flows cast
 * to Activity.
 */
package com.sdk.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sdk.control.SDKControl;
import com.sdk.control.SDKIFaceCallBack;
import com.sdk.control.SDKILoginCallBack;
import com.sdk.control.SdkIFace;
import com.sdk.tools.ConsumeCode;
import com.sdk.tools.SdkEntity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class SdkXiaomi implements SdkIFace {
	/**
	 * Only a login result of 0 sets this to true, and nothing in this class sets it back to false.
	 */
	private static boolean loginSuccessStatus = false; // 小米sdk的临时状态参数,主要应对是否登陆过
	public static final int KEY_ID = 104;
	private static String imsi = null;
	private static String imei = null;

	private static int appId = 0;
	private static int projectId = 0;
	private static Context mActivity;
	private static String codeString;
	private static String orderID;
	/**
	 * This stays null until sdkLogin runs. doBilling passes it on when it starts a login, and
	 * while it is null the login result goes unreported.
	 */
	private SDKILoginCallBack loginCallBack;

	@Override
	public void init(Context context, SdkEntity entity,SDKIFaceCallBack sdkIFaceCallBack) {
		mActivity = context;
	}

	@Override
	public void doMore() {
	}

	/**
	 * 已登录时按计费点编号发起小米支付，未登录时返回失败并发起登录
	 */
	@Override
	public void doBilling(ConsumeCode consumeCode, String orderid) {
		codeString = consumeCode.key;
		String payCode = consumeCode.code;
		orderID = orderid;
		// feeNum is in hundredths, so "600" gives a price of 6.0 and logs 6. A non-numeric feeNum
		// throws NumberFormatException.
		float price = Float.parseFloat(consumeCode.feeNum) / 100.0F;
		Log.w("Unity", "this is payCode:" + payCode + ",Integer.valueOf(consumeCode.feeNum)/100:"
				+ Integer.valueOf(consumeCode.feeNum) / 100);
		if (consumeCode == null) {
			SDKControl.payResult(codeString, orderID, 2,"" + getSdkId());
			return;
		}
		// Status 2 is reported before the login starts, so this purchase is not made, and
		// doBilling has to be called again after the login.
		if (!loginSuccessStatus) {
			// 当前未登陆
			SDKControl.payResult(codeString, orderID, 2,"" + getSdkId());
			doSdkLogin(mActivity, loginCallBack);
		} else {
			StringBuffer cpUserInfo = new StringBuffer();
			cpUserInfo.append("SDK").append("-").append(KEY_ID).append("-").append(imsi).append("-").append(imei)
					.append("-").append(appId).append("-").append(projectId).append("-").append(consumeCode.key)
					.append("-").append(consumeCode.code).append("-").append(consumeCode.feeNum);

			MiBuyInfo miBuyInfo = new MiBuyInfo();
			// Each purchase gets a fresh random order id for the SDK, while the orderID passed in
			// appears only in the reports.
			miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
			miBuyInfo.setProductCode(consumeCode.code);

			miBuyInfo.setCount(1);

			Log.w("Unity", "miBuyInfo.getProductCode():" + miBuyInfo.getProductCode() + ",miBuyInfo.getAmount():"
					+ miBuyInfo.getAmount());
			MiCommplatform.getInstance().miUniPay((Activity) mActivity, miBuyInfo, new OnPayProcessListener() {

				@Override
				public void finishPayProcess(int code) {
					Log.w("Unity", "code:" + code);
					// Code 0 reports success (0) and -18004 reports cancel (1). Codes -18003 and
					// -18006, and any other code, report failure (2), because default falls
					// through into -18003.
					switch (code) {
					case 0:
						SDKControl.payResult(codeString, orderID, 0,"" + getSdkId());
						break;
					default:
					case -18003:
						SDKControl.payResult(codeString, orderID, 2,"" + getSdkId());
						break;

					case -18004:
						SDKControl.payResult(codeString, orderID, 1,"" + getSdkId());
						break;
					case -18006:
						SDKControl.payResult(codeString, orderID, 2,"" + getSdkId());
						break;
					}
				}
			});
		}
	}

	@Override
	public void doExit() {
	}

	@Override
	public int getSdkId() {
		return KEY_ID;
	}

	@Override
	public void sdkLogin(SDKILoginCallBack logincallback) {
		loginCallBack = logincallback;
		Log.w("Unity", "come in sdkLogin");
		doSdkLogin(mActivity, logincallback);
	}

	private void doSdkLogin(Context context, final SDKILoginCallBack loginCallBack1) {
		MiCommplatform.getInstance().miLogin((Activity) context, new OnLoginProcessListener() {
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				Log.w("Unity", "come in doSdkLogin:code=" + code + ",arg1:" + accountInfo);
				String result = null;

				// Only code 0 changes any state. Every code, failures included, is passed to the
				// callback with a text summary, and accountInfo is read only on success.
				switch (code) {
				case -18006:
					result = "登录操作正在进行中....";
					break;
				case 0:
					loginSuccessStatus = true;
					long uid = accountInfo.getUid();
					String sessionId = accountInfo.getSessionId();
					result = "登陆成功" + ",UID:" + uid + " session:" + sessionId; // 获取明文uid
					break;
				case -102:
					result = "登陆失败";
					break;
				case -12:
					result = "取消登录";
					break;
				default:
					result = "DEFAULT 登录失败";
					break;
				}
				if (loginCallBack1 != null) {
					Log.w("Unity", "loginCallBack not null");

					loginCallBack1.result(code, accountInfo, result);
				}
			}
		});
	}

	@Override
	public void doResume(Activity activity) {

	}

	@Override
	public void doPause(Activity activity) {
		
	}
}

/*
 * Static bridge the game engine calls for billing, exit, dialing and startup data.
 * setUnityActivity must be called first, because Order, phone, exitGame and ChannerID all use the
 * stored Activity. Order debounces taps with isFastClick, then on the UI thread checks for a
 * subscriber ID and hands the paycode to SDKControl.Pay. Exit flows end in the native
 * CocosExitGame, either directly or after a confirmation dialog.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.sdk.control.SDKControl;
import com.sdk.control.SDKILoginCallBack;
import com.sdk.tools.ToolUtil;

import org.cocos2dx.cpp.AppActivity;

public class PayUtil {
	static String TAG = "PayUtil";
	private static PayUtil s_Instance = null;

	/**
	 * Lazily creates the shared instance; both overloads behave the same, and the unityObject
	 * argument is not read.
	 */
	public static PayUtil Instance() {
		if (s_Instance == null) {
			s_Instance = new PayUtil();
		}

		return s_Instance;
	}

	public static PayUtil Instance(String unityObject) {
		if (s_Instance == null) {
			s_Instance = new PayUtil();
		}

		return s_Instance;
	}

	public static Activity getUnityActivity() {
		return UnityActivity;
	}

	public static void setUnityActivity(Activity UnityActivity) {
		PayUtil.UnityActivity = UnityActivity;
	}

	private static Activity UnityActivity;

	/**
	 * 按计费点标识下单，有SIM卡时直接支付，否则附带 "104" 支付。
	 */
	public static void Order(int paycode) {
	
		Log.e(TAG, "Order:paycode:" + paycode);

		// Taps arriving within 500 ms of the last accepted one are dropped, so a single press
		// cannot start two payments.
		if (!isFastClick()) {
			UnityActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					TelephonyManager telephonyManager = (TelephonyManager) UnityActivity
							.getSystemService(Context.TELEPHONY_SERVICE);
					String iMSI = telephonyManager.getSubscriberId();
					// A null or empty subscriber ID is treated as having no usable SIM, and the
					// order is sent with the extra "104" argument instead.
					if (iMSI != null && iMSI.length() > 0) {

						Log.w(TAG, "有SIM卡！");
						SDKControl.Pay(paycode + "");
					} else {
						Log.w(TAG, "请确认sim卡是否插入或者sim卡暂时不可用！");
						SDKControl.Pay(paycode + "", "104");
					}

				}
			});
		}
	}
		
	private static long mLastClickTime;

	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - mLastClickTime;
		// For example, if the last accepted tap was at 1000 ms and now is 1300, the gap of 300 is
		// rejected and the timestamp stays 1000. At 1600 the gap is 600, so the tap is accepted
		// and stored. A gap of zero or less also counts as accepted.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		mLastClickTime = time;
		return false;
	}

	private static void SDKLogin(String a, int LoginType) {
		Log.w("Unity", "come in login!a:" + a);
		SDKControl.Login(new SDKILoginCallBack() {

			@Override
			public void result(int arg0, Object arg1, String arg2) {
				Log.w("Unity", "arg0:" + arg0 + ",arg1:" + arg1 + ",arg2:"
						+ arg2);
			}

		});
	}

	public static void phone() {
		Log.w("Unity", "come in phone!");
		String uri = "13000000000";
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uri));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UnityActivity.startActivity(intent);
	}

	public static int exitGameUseChannel() {
		return 0;
	}

	public static void exitGame() {

		Log.w("Unity", "come in exit");
		// exitGameUseChannel returns 0, so control goes to CMCCExit.
		if (exitGameUseChannel() == 1) {
			GameInterface.exit(getUnityActivity(),
					new GameInterface.GameExitCallback() {
						@Override
						public void onConfirmExit() {
							PayUtil.CocosExitGame();
						}

						@Override
						public void onCancelExit() {
							// 取消退出
							Toast.makeText(getUnityActivity(), "取消退出",
									Toast.LENGTH_SHORT).show();
						}
					});
		} else {
			Log.w("Unity", "come in 2");

			CMCCExit();

		}

	}

	private static void CMCCExit() {
		// Operator code "1" gets the GameInterface exit dialog, whose confirm calls CocosExitGame
		// and whose cancel only shows a toast. Any other operator exits at once.
		if (ToolUtil.getOpeator(getUnityActivity()).equals("1")) {
			// 移动MM
			GameInterface.exit(getUnityActivity(),
					new GameInterface.GameExitCallback() {
						@Override
						public void onConfirmExit() {
							PayUtil.CocosExitGame();
						}

						@Override
						public void onCancelExit() {
							// 取消退出
							Toast.makeText(getUnityActivity(), "取消退出",
									Toast.LENGTH_SHORT).show();
						}
					});

		} else {
			CocosExitGame();
		}
	}

	public static native void CocosExitGame();

	public static void GamePause() {
		Log.w("Unity", "GamePause");
		
	}

	public static void IsMusicOn(int is) {

		String uniqueId = AppActivity.m_szUniqueID;
		Log.w("Unity", "idString" + uniqueId + ",isOwnKeyBack:" + 0);
		// Forwards the stored unique ID, the configured channel ID and a fixed version string,
		// with zeros for the numeric fields.
		AppActivity.initDataForGift1(0, uniqueId, ChannerID(), "1.0.0", 0, 0, 0, 0);
	}

	public static String ChannerID() {
		Log.w("Unity", "ChannerID:" + ToolUtil.getCongfig(UnityActivity).channelId);
		String channerID = ToolUtil.getCongfig(UnityActivity).channelId;
		return channerID;

	}
}

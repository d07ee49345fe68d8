package org.cocos2dx.cpp;

import android.os.Bundle;

import com.sdk.control.SDKControl;
import com.tendcloud.tenddata.TalkingDataGA;
import com.util.PayListener;
import com.util.PayUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.tool.JniUtil;

/**
 * The game's activity: the engine runs the game, and this wires the Java side (billing SDKs,
 * analytics, JNI helpers) to it.
 */
public class AppActivity extends Cocos2dxActivity {
	/** TalkingData app id of the game. */
	private static final String TD_APP_ID = "00000000000000000000000000000000";

	public static String m_szUniqueID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JniUtil.setActivity(this);
		PayUtil.setUnityActivity(this);
		m_szUniqueID = TalkingDataGA.getDeviceId(this);
		SDKControl.initTDGA(this, TD_APP_ID, PayUtil.ChannerID());
		SDKControl.Init(this, new PayListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKControl.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKControl.onPause(this);
	}

	/** Implemented by the game's native code: the result of an order. */
	public static native void payOK(int payCode, String result, String message);

	/** Implemented by the game's native code: the start data for the game. */
	public static native void initDataForGift1(int isOwnKeyBack, String uniqueId, String channelId,
			String version, int arg4, int arg5, int arg6, int arg7);
}

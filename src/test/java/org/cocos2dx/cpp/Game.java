package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.sdk.channel.SdkXiaomi;
import com.sdk.control.SDKControl;
import com.unicom.dcLoader.Utils;
import com.util.PayUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import cn.egame.terminal.paysdk.EgamePay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the game's native code receives, and a fresh game process on a phone with the given SIM.
 * Tests run with {@code @Config(shadows = {Game.NativeAppActivity.class, Game.NativePayUtil.class})}.
 */
public class Game {
	/** The native calls the game received, in order, as "method(arg, ...)". */
	public static final List<String> received = new ArrayList<String>();

	@Implements(AppActivity.class)
	public static class NativeAppActivity extends ShadowActivity {
		@Implementation
		protected static void payOK(int payCode, String result, String message) {
			received.add("payOK(" + payCode + ", " + result + ", " + message + ")");
		}

		@Implementation
		protected static void initDataForGift1(int isOwnKeyBack, String uniqueId, String channelId,
				String version, int arg4, int arg5, int arg6, int arg7) {
			received.add("initDataForGift1(" + isOwnKeyBack + ", " + uniqueId + ", " + channelId + ", "
					+ version + ", " + arg4 + ", " + arg5 + ", " + arg6 + ", " + arg7 + ")");
		}
	}

	@Implements(PayUtil.class)
	public static class NativePayUtil {
		@Implementation
		protected static void CocosExitGame() {
			received.add("CocosExitGame()");
		}
	}

	/**
	 * Starts AppActivity as a new process would, on a phone whose SIM has the given operator
	 * (MCC+MNC) and subscriber id ("" for none).
	 */
	public static AppActivity start(String simOperator, String subscriberId) {
		return start(Robolectric.buildActivity(AppActivity.class, new Intent()), simOperator, subscriberId);
	}

	public static <T extends AppActivity> T start(ActivityController<T> controller, String simOperator,
			String subscriberId) {
		received.clear();
		ReflectionHelpers.<List<?>>getStaticField(SDKControl.class, "sdkIFaces").clear();
		ReflectionHelpers.setStaticField(SdkXiaomi.class, "loginSuccessStatus", false);
		ReflectionHelpers.setStaticField(PayUtil.class, "mLastClickTime", 0L);
		GameInterface.setResult(2, "unpaid");
		Utils.setFlag(2);
		EgamePay.setAnswer(EgamePay.FAILED);
		MiCommplatform.setPayCode(-18003);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = controller.get().getSystemService(TelephonyManager.class);
		shadowOf(phone).setSimOperator(simOperator);
		shadowOf(phone).setSubscriberId(subscriberId);
		T app = controller.setup().get();
		// a game is up for a while before the player taps to buy
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return app;
	}
}

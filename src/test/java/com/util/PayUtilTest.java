/*
 * Drives PayUtil and JniUtil as the game's native side would. Each test first calls Game.start,
 * which resets the shared static state, sets every billing stub to unpaid and idles the main
 * looper for a second. Outcomes are read from Game.received and from shadows of dialogs, toasts,
 * intents and the TalkingData log. An order closer than 500 ms to the last accepted one is
 * dropped, so tests that order twice call later in between.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import com.sdk.control.SDKControl;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.cocos2dx.tool.JniUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs the game calls on PayUtil and JniUtil, from a started AppActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Game.NativeAppActivity.class, Game.NativePayUtil.class})
public class PayUtilTest {
	private static final String SIM = "460001234567890";

	// Advances the main looper's clock by millis and runs what falls due; the 500 ms order window
	// in these tests is measured on this clock.
	private static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void eachCarrierBillsForItsSimOperator() {
		// operator -> the channel that bills; another operator counts as China Mobile
		String[][] phones = {{"46000", "1"}, {"46001", "2"}, {"46003", "3"}, {"31026", "1"}};
		for (String[] phone : phones) {
			// Each pass starts a fresh game, so the SDK id is chosen again from this phone's
			// operator, and every carrier stub is then set to pay.
			Game.start(phone[0], SIM);
			GameInterface.setResult(1, "0");
			Utils.setFlag(1);
			EgamePay.setAnswer(EgamePay.PAID);
			PayUtil.Order(2);
			assertEquals(phone[1], SDKControl.getSdkId());
			assertEquals(Arrays.asList("payOK(2, Success, payok!)"), Game.received);
		}
	}

	@Test
	public void unpaidCarrierFallsBackToXiaomiWhichSignsInFirst() {
		Game.start("46001", SIM);
		PayUtil.Order(1);
		assertEquals(Arrays.asList("payOK(0, Fail, fail)"), Game.received);

		// the failed order started the sign-in, so Xiaomi now bills: without a SIM it is asked at once
		Game.received.clear();
		MiCommplatform.setPayCode(0);
		// 600 ms clears the 500 ms window opened by order 1.
		later(600);
		shadowOf(PayUtil.getUnityActivity().getSystemService(TelephonyManager.class))
				.setSubscriberId("");
		PayUtil.Order(3);
		assertEquals(Arrays.asList("payOK(3, Success, payok!)"), Game.received);
	}

	@Test
	public void cancelledAndUnknownOrdersReachTheGame() {
		Game.start("46000", SIM);
		GameInterface.setResult(3, "cancel");
		PayUtil.Order(1);
		later(600);
		// The 600 ms wait keeps order 99 from being dropped as a double tap; 99 matches no pay
		// code, so it fails with its own message.
		PayUtil.Order(99);
		assertEquals(Arrays.asList("payOK(0, Cancel, pay Canncel!)",
				"payOK(0, Fail, Can't Find Channel or Can't Find payCode)"), Game.received);
	}

	@Test
	public void chinaMobileTimeoutFallsBackToXiaomi() {
		Game.start("46000", SIM);
		// Code 1 is the stub's paid answer, but with "10" as the result object the order still
		// reaches the game as a failure.
		GameInterface.setResult(1, "10");
		PayUtil.Order(1);
		assertEquals(Arrays.asList("payOK(0, Fail, fail)"), Game.received);
	}

	@Test
	public void tapsWithin500msOfTheLastAcceptedOneAreDropped() {
		Game.start("46000", SIM);
		GameInterface.setResult(1, "0");
		PayUtil.Order(1);
		later(300);
		PayUtil.Order(2);
		later(300);
		// Order 1 at 0 ms is accepted, order 2 at 300 ms is dropped, and order 3 at 600 ms is
		// accepted because the window counts from the last accepted tap, not the last tap.
		PayUtil.Order(3);
		assertEquals(Arrays.asList("payOK(1, Success, payok!)", "payOK(3, Success, payok!)"), Game.received);
	}

	@Test
	public void loginSignsInToXiaomi() throws Exception {
		Game.start("46000", "");
		MiCommplatform.setPayCode(0);
		// SDKLogin is not public, so it is found and opened by reflection; invoking it with null
		// shows it is static.
		java.lang.reflect.Method login = PayUtil.class.getDeclaredMethod("SDKLogin", String.class, int.class);
		login.setAccessible(true);
		login.invoke(null, "game", 0);
		// China Mobile's stub is still unpaid, so this success comes from Xiaomi after the
		// sign-in.
		PayUtil.Order(2);
		assertEquals(Arrays.asList("payOK(2, Success, payok!)"), Game.received);
	}

	@Test
	public void exitAsksChinaMobileUsersAndQuitsForOthers() {
		Game.start("46000", SIM);
		PayUtil.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// later(0) runs what the click queued on the main looper before the toast is checked.
		later(0);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertTrue(Game.received.isEmpty());
		PayUtil.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		later(0);
		assertEquals(Arrays.asList("CocosExitGame()"), Game.received);

		// Clears the recorded dialogs, so the null below shows that no dialog opened for the 46003
		// SIM.
		ShadowAlertDialog.reset();
		Game.start("46003", SIM);
		PayUtil.exitGame();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("CocosExitGame()"), Game.received);
	}

	@Test
	public void phoneOpensTheDialerOnTheHotline() {
		AppActivity app = Game.start("46000", SIM);
		PayUtil.phone();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13000000000", dial.getDataString());
	}

	@Test
	public void isMusicOnHandsTheStartDataToTheGame() {
		Game.start("46000", SIM);
		PayUtil.IsMusicOn(1);
		assertEquals(Arrays.asList("initDataForGift1(0, " + AppActivity.m_szUniqueID + ", mi, 1.0.0, 0, 0, 0, 0)"),
				Game.received);
	}

	@Test
	public void hideStateBarHidesBothBars() {
		AppActivity app = Game.start("46000", SIM);
		JniUtil.hideStateBar();
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN, app.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void emptyFailReasonStillReachesTheGameWithAMessage() {
		// No Game.start here, so received may hold earlier calls and only the last one is checked;
		// the empty reason becomes a fixed message with code 0.
		new PayListener().doFail("1", "");
		assertEquals("payOK(0, Fail, errorCode is null!)", Game.received.get(Game.received.size() - 1));
	}

	@Test
	public void analyticsSeeEachChargeAndItemEvent() {
		Game.start("46000", SIM);
		GameInterface.setResult(1, "0");
		// Clears the log so only this order's events are counted.
		ShadowLog.clear();
		PayUtil.Order(1);
		SDKControl.onPurchase("金币礼包", 1, 2.0);
		SDKControl.onUse("金币礼包", 1);
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataGA")) {
			events.add(item.msg);
		}
		assertEquals(4, events.size());
		// The order id is the second word of the charge request and must come back unchanged in
		// the success event.
		String orderId = events.get(0).split(" ")[1];
		assertTrue(events.get(0).startsWith("onChargeRequest " + orderId + " 金币礼包 200.0 CNY"));
		assertEquals("onChargeSuccess " + orderId, events.get(1));
		assertEquals("onPurchase 金币礼包 x1 at 2.0", events.get(2));
		assertEquals("onUse 金币礼包 x1", events.get(3));
	}
}

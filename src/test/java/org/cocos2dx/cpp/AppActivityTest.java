/*
 * Checks the start path. Splash opens AppActivity after a wait and finishes. AppActivity's start
 * hands itself to PayUtil and JniUtil, takes a device id and picks the SDK from the SIM.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sdk.control.SDKControl;
import com.util.PayUtil;

import org.cocos2dx.tool.JniUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Game.NativeAppActivity.class, Game.NativePayUtil.class})
public class AppActivityTest {

	@Test
	public void splashOpensTheGameAfterItsWaitAndFinishes() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// Polls up to 100 times at 100 ms, about 10 s, because Splash opens the game off the main
		// thread.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameStartWiresTheSdkLayer() {
		AppActivity app = Game.start("46003", "460031234567890");
		assertSame(app, PayUtil.getUnityActivity());
		assertSame(app, JniUtil.getApp());
		assertNotNull(AppActivity.m_szUniqueID);
		// Operator 46003 maps to SDK id 3.
		assertEquals("3", SDKControl.getSdkId());
	}
}

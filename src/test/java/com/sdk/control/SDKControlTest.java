/*
 * Runs SDKControl.Init on a game whose assets are built here. assets() packs the given config.json
 * and sdk.json text into a temporary zip, and ShippedWith serves that zip from getAssets, so the
 * started activity reads these files. The test checks that a defaultSdk of 4 or more fixes the SDK
 * id instead of the SIM operator's. It also checks that orders for disabled or unloadable channels
 * produce no result at all.
 */
package com.sdk.control;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;

import cn.cmgame.billing.api.GameInterface;

import com.util.PayUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** SDKControl.Init's rules, on a game shipped with other config.json and sdk.json. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Game.NativeAppActivity.class, Game.NativePayUtil.class})
public class SDKControlTest {
	// One item, key "1" at 200 fen, given to all three channels so that only each channel's own
	// state decides whether order 1 is billed there.
	private static final String ITEM = "{\"key\":\"1\",\"code\":\"c1\",\"feeNum\":\"200\",\"des\":\"d\"}";

	/** AppActivity whose assets are the given files. */
	public static class ShippedWith extends AppActivity {
		/**
		 * Static because Robolectric constructs the activity itself, so a test sets it before
		 * Game.start.
		 */
		static AssetManager assets;

		@Override
		public AssetManager getAssets() {
			return assets;
		}
	}

	private static AssetManager assets(String config, String sdk) throws IOException {
		File apk = File.createTempFile("assets", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/config.json"));
			zip.write(config.getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("assets/sdk.json"));
			zip.write(sdk.getBytes("UTF-8"));
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		return assets;
	}

	@Test
	public void defaultSdkOf4OrMorePinsTheSdkAndOnlyEnabledLoadableChannelsBill() throws IOException {
		ShippedWith.assets = assets("{\"defaultSdk\":\"104\",\"channelId\":\"c\"}", "{\"sdkEntities\":["
				+ "{\"id\":\"1\",\"className\":\"com.sdk.channel.SdkMigu\",\"disable\":true,\"codeInfos\":[" + ITEM + "]},"
				+ "{\"id\":\"2\",\"className\":\"com.sdk.channel.NoSuchChannel\",\"codeInfos\":[" + ITEM + "]},"
				+ "{\"id\":\"104\",\"className\":\"com.sdk.channel.SdkXiaomi\",\"codeInfos\":[" + ITEM + "]}]}");
		Game.start(Robolectric.buildActivity(ShippedWith.class), "46000", "460001234567890");
		// 104 is 4 or more, so config.json pins it even on a China Mobile SIM.
		assertEquals("104", SDKControl.getSdkId());

		// the SIM's China Mobile is not asked; Xiaomi bills, first asking to sign in
		GameInterface.setResult(1, "0");
		MiCommplatform.setPayCode(0);
		// Both stubs are set to pay, yet this first Xiaomi order still reaches the game as a
		// failure.
		PayUtil.Order(1);
		assertEquals(Arrays.asList("payOK(0, Fail, fail)"), Game.received);

		// the disabled and the unloadable channel have no SdkIFace: their orders are not billed
		Game.received.clear();
		SDKControl.Pay("1", "1");
		SDKControl.Pay("1", "2");
		// Not even a failure is sent to the game for these two channels.
		assertEquals(Arrays.asList(), Game.received);
	}
}

/*
 * Routes in-app payment requests from the game to one of several payment SDK implementations,
 * reports their outcomes through a single stored callback, and logs charges and items to
 * TalkingData. Init must run first. It reads config.json and sdk.json from assets, picks the
 * active channel id, and creates each enabled SDK class by reflection into a shared static list.
 * Pay looks up the pay code in that channel's code table, records a charge request and hands the
 * order to the matching SDK. payResult maps a numeric result to the success, cancel or fail
 * callback.
 */
package com.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sdk.tools.Config;
import com.sdk.tools.ConsumeCode;
import com.sdk.tools.SdkEntity;
import com.sdk.tools.SdkInfos;
import com.sdk.tools.ToolUtil;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.List;

public class SDKControl {

    /**
     * Only Init fills this list, with one instance per enabled entity whose class loaded; Init
     * appends without clearing it.
     */
    private static List<SdkIFace> sdkIFaces = new ArrayList<SdkIFace>();
    private static Activity activity;
    private static SdkInfos sdkInfos;
    private static SDKIFaceCallBack sdkiFaceCallBack;
    private static String TAG = "SDKControl";
    /**
     * Active channel id; it stays "1" until Init replaces it with the configured or SIM-derived
     * value.
     */
    private static String sdkId = "1";

    /**
     * Uses the channel chosen by Init, and sdkInfos must already be loaded. Only the first entity
     * whose id matches is searched. If the code is found but no loaded SDK reports that id,
     * nothing is billed and no callback fires.
     */
    public static void Pay(String payCode) {
        ConsumeCode consumeCode = null;
        for (SdkEntity sdkEntity : sdkInfos.sdkEntities) {
            if (sdkEntity.id.equals(sdkId)) {
                for (ConsumeCode code : sdkEntity.codeInfos) {
                    if (code.key.equals(payCode)) {
                        consumeCode = code;
                        break;
                    }
                }
                break;
            }
        }
        if (consumeCode != null) {
            // The order id has the form deviceId-millis-n, with n from 0 to 999 because the cast
            // truncates. The same id goes to TalkingData and to the SDK.
            String orderId = TalkingDataGA.getDeviceId() + "-" + System.currentTimeMillis() + "-" + (int) (Math.random() * 1000);
            TDGAVirtualCurrency.onChargeRequest(orderId, consumeCode.des,
                    Double.parseDouble(consumeCode.feeNum), "CNY", 1000,
                    "YD");
            for (SdkIFace sdkIFace : sdkIFaces) {
                // getSdkId() is compared as text by appending an empty string, so it must print
                // exactly like the channel id.
                if (sdkId.equals(sdkIFace.getSdkId() + "")) {
                    sdkIFace.doBilling(consumeCode, orderId);
                    return;
                }
            }
        } else {
            sdkiFaceCallBack.doFail(payCode,
                    "Can't Find Channel or Can't Find payCode");
        }
    }

    /**
     * Same flow as Pay(String), but against the given channel id; the stored sdkId is left
     * unchanged.
     */
    public static void Pay(String payCode, String defaultsdk) {
        Log.w("Unity", "come in pay and have defaultsdk!");
        ConsumeCode consumeCode = null;
        for (SdkEntity sdkEntity : sdkInfos.sdkEntities) {
            if (sdkEntity.id.equals(defaultsdk)) {
                for (ConsumeCode code : sdkEntity.codeInfos) {
                    if (code.key.equals(payCode)) {
                        consumeCode = code;
                        break;
                    }
                }
                break;
            }
        }
        if (consumeCode != null) {
            String orderId = TalkingDataGA.getDeviceId() + "-" + System.currentTimeMillis() + "-" + (int) (Math.random() * 1000);
            TDGAVirtualCurrency.onChargeRequest(orderId, consumeCode.des,
                    Double.parseDouble(consumeCode.feeNum), "CNY", 1000,
                    "YD");
            for (SdkIFace sdkIFace : sdkIFaces) {
                if (defaultsdk.equals(sdkIFace.getSdkId() + "")) {

                    sdkIFace.doBilling(consumeCode, orderId);
                    return;
                }
            }
        } else {
            sdkiFaceCallBack.doFail(payCode,
                    "Can't Find Channel or Can't Find payCode");
        }
    }

    /**
     * Returns null both when no entity has the id and when the first matching entity lacks the pay
     * code.
     */
    private static ConsumeCode getConsumeCode(String payCode, String defaultsdk) {

        for (SdkEntity sdkEntity : sdkInfos.sdkEntities) {
            if (sdkEntity.id.equals(defaultsdk)) {
                for (ConsumeCode code : sdkEntity.codeInfos) {
                    if (code.key.equals(payCode)) {
                        return code;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * context must be an Activity or the cast throws. The callback is stored and also passed to
     * every SDK's init.
     */
    public static void Init(Context context, SDKIFaceCallBack iFaceCallBack) {
        activity = (Activity) context;
        Config config = ToolUtil.getCongfig(activity);

        sdkiFaceCallBack = iFaceCallBack;
        sdkId = config.defaultSdk;
        // A configured id below 4 is replaced by the SIM operator id. For example, defaultSdk "2"
        // becomes getOpeator's result, while "5" is kept.
        if (Integer.parseInt(sdkId) < 4) {
            sdkId = ToolUtil.getOpeator(context);
        }
        sdkInfos = ToolUtil.getSdkInfos(activity);
        for (SdkEntity entity : sdkInfos.sdkEntities) {
            if (!entity.disable) {
                Class<?> sdkClass;
                SdkIFace sdkIFace = null;
                try {
                    // The class named in sdk.json needs a public no-argument constructor. Any
                    // failure leaves sdkIFace null, and the entity is skipped without a log.
                    sdkClass = Class.forName(entity.className);
                    sdkIFace = (SdkIFace) sdkClass.newInstance();
                } catch (Exception e) {

                }
                if (sdkIFace != null) {
                    sdkIFace.init(context, entity, iFaceCallBack);
                    sdkIFaces.add(sdkIFace);
                }
            }
        }

        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA
                .getDeviceId(context));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }

    public static void Login(SDKILoginCallBack loginCallBack) {

        // Every loaded SDK gets the same login callback, in the order Init added them.
        for (SdkIFace sdkIFace : sdkIFaces) {
            Log.w("Unity", "find this login!");
            sdkIFace.sdkLogin(loginCallBack);
        }
    }

    public static void Exit() {
    }

    public static void MoreGame() {
    }

    public static void onPause(Activity context) {

        TalkingDataGA.onPause(context);
    }

    public static void onResume(Activity context) {

        TalkingDataGA.onResume(context);
    }

    public static String getSdkId() {
        return sdkId;
    }

    /**
     * A result of 0 reports success and then marks chargeid as charged. A result of 1 reports a
     * cancel, and any other value reports a generic failure.
     */
    public static void payResult(String payCode, String chargeid, int result,
                                 String sdkId) {
        Log.w(TAG, payCode + "result:" + result);
        if (result == 0) {
            getConsumeCode(payCode, sdkId);
            sdkiFaceCallBack.doSuccess(payCode);
            TDGAVirtualCurrency.onChargeSuccess(chargeid);
        } else if (result == 1) {
            sdkiFaceCallBack.doCancel(payCode);
        } else {
            sdkiFaceCallBack.doFail(payCode, "fail");
        }
    }

    public static void onPurchase(String item, int amount, double price) {
        TDGAItem.onPurchase(item, amount, price);
    }

    public static void onUse(String item, int amount) {
        TDGAItem.onUse(item, amount);
    }

    public static void initTDGA(Context context, String appId, String channelId) {
        TalkingDataGA.init(context, appId, channelId);
    }
}

/*
 * Loads the SDK's JSON settings from the app's assets with Gson and derives a channel id from the
 * SIM operator. Each loader reads the whole asset line by line into one string and parses it. On
 * any failure it logs instead of throwing, so callers get null or a fallback object rather than an
 * exception.
 */
package com.sdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ToolUtil {
    private static String TAG = "SDKControl";

    /**
     * Returns the first entity in sdk.json whose id equals sdkid. It returns null when none
     * matches or when the file can't be read or parsed.
     */
    public static SdkEntity getConsumeCode(Activity activity, String sdkid) {

        // 获得该程序的AssetManager
        AssetManager am = activity.getAssets();
        // 定义一个字节输入流
        InputStream is = null;
        SdkEntity sdkEntity = null;
        try {
            // 通过AssetManager打开对应资产的输入流
            is = am.open("sdk.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String str = null;
            StringBuffer sb = new StringBuffer();
            // readLine drops the line breaks, which the JSON does not need.
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            Gson gson = new Gson();
            SdkInfos sdkInfos = gson.fromJson(sb.toString(), SdkInfos.class);

            for (SdkEntity entity : sdkInfos.sdkEntities) {
                if (entity.id.equals(sdkid)) {
                    sdkEntity = entity;
                    break;
                }
            }

        } catch (Exception e) {
            Log.w(TAG, "getConsumeCode: " + e.getMessage());
        } finally {
            // The stream is closed in finally so it is released on both success and failure; an
            // error while closing is ignored.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
        }

        return sdkEntity;
    }

    public static SdkInfos getSdkInfos(Activity activity) {

        // 获得该程序的AssetManager
        AssetManager am = activity.getAssets();
        // 定义一个字节输入流
        InputStream is = null;
        // This new SdkInfos is what gets returned if opening, reading or parsing the asset throws.
        SdkInfos sdkInfos = new SdkInfos();
        try {
            // 通过AssetManager打开对应资产的输入流
            is = am.open("sdk.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String str = null;
            StringBuffer sb = new StringBuffer();
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            Gson gson = new Gson();
            sdkInfos = gson.fromJson(sb.toString(), SdkInfos.class);
        } catch (Exception e) {
            Log.w(TAG, "getConsumeCode: " + e.getMessage());
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
        }

        return sdkInfos;
    }

    /**
     * Returns null when config.json can't be opened, read or parsed.
     */
    public static Config getCongfig(Activity activity) {

        // 获得该程序的AssetManager
        AssetManager am = activity.getAssets();
        // 定义一个字节输入流
        InputStream is = null;
        Config config = null;
        try {
            // 通过AssetManager打开对应资产的输入流
            is = am.open("config.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String str = null;
            StringBuffer sb = new StringBuffer();
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            Gson gson = new Gson();
            config = gson.fromJson(sb.toString(), Config.class);
        } catch (Exception e) {
            Log.w(TAG, "getConsumeCode: " + e.getMessage());
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
        }

        return config;
    }

    public static String getOpeator(Context context) {
        // 根据SIM卡的运营商代码返回运营商编号
        String operatorId = "1";

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        // The operator code is matched by prefix, group by group in this order. The only ids
        // produced are "1", "2" and "3".
        if (simOperator.startsWith("46000") || simOperator.startsWith("46002")
                || simOperator.startsWith("46007")) {

            operatorId = "1";
        } else if (simOperator.startsWith("46001") || simOperator.startsWith("46006")) {

            operatorId = "2";
        } else if (simOperator.startsWith("46003") || simOperator.startsWith("46005")) {

            operatorId = "3";
        }

        return operatorId;
    }
}

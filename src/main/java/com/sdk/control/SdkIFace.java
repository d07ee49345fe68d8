package com.sdk.control;

import android.app.Activity;
import android.content.Context;

import com.sdk.tools.ConsumeCode;
import com.sdk.tools.SdkEntity;

/**
 * One billing channel. SDKControl loads each enabled entry of sdk.json by class name and drives it
 * through this interface.
 */
public interface SdkIFace {
    void init(Context context, SdkEntity entity, SDKIFaceCallBack sdkIFaceCallBack);

    void doMore();

    void doBilling(ConsumeCode code, String orderId);

    void doExit();

    int getSdkId();

    void sdkLogin(SDKILoginCallBack loginCallBack);

    void doResume(Activity activity);

    void doPause(Activity activity);
}

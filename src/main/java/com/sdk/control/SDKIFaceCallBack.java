/*
 * Callbacks through which payment outcomes and config success reach the caller.
 */
package com.sdk.control;

public interface SDKIFaceCallBack {
    void doSuccess(String payCode);

    void doConfigSuccess();

    void doCancel(String payCode);

    void doFail(String payCode, String reason);
}

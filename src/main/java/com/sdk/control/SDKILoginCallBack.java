/*
 * Receives a sign-in result: its code, account object and message.
 */
package com.sdk.control;

public interface SDKILoginCallBack {
    void result(int code, Object account, String message);
}

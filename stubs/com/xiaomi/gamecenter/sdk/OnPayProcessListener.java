/*
 * Stand-in for Xiaomi's game center SDK: the payment result listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}

/*
 * Static wrappers around android.util.Log. The one-argument forms log under the fixed tag
 * "AppLog", and the two-argument forms log under the caller's tag.
 */
package com.hylappbase.base.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class AppLog {
	private static final String TAG = "AppLog";

	public static void Logd(String msg) {
		Log.d(TAG, msg);
	}

	public static void Logd(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void Loge(String msg) {
		Log.e(TAG, msg);
	}

	public static void Loge(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void Logi(String tag, String msg) {
		Log.i(tag, msg);
	}
}

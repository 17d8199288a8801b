package com.mirator.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Static pass-throughs to JPushInterface, all taking a Context.
 */
public class JPush {
	/**
	 * 初始化Jpush
	 * @param context
	 */
	public static void initJPush(Context context){
		JPushInterface.init(context);
	}
	/**
	 * 暂停push
	 * @param context
	 */
	public static void pausePush(Context context){
		JPushInterface.onPause(context);
	}
	/**
	 * 恢复push
	 * @param context
	 */
	public static void resumePush(Context context){
		JPushInterface.onResume(context);
	}
	/**
	 * 停止push，退出应用时调用
	 * @param context
	 */
	public static void stopPush(Context context){
		// Per its own note, meant for app exit; pausePush and resumePush pair with activity pause
		// and resume.
		JPushInterface.stopPush(context);
	}
	/**
	 * 获得注册id
	 * @param context
	 * @return
	 */
	public static String getRegistedId(Context context){
		// Returns whatever registration id JPush currently holds, which may be empty before
		// registration finishes.
		return JPushInterface.getRegistrationID(context);
	}
}

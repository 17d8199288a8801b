// STAND-IN: a plain replacement for the push SDK's JPushInterface (see README, "Stand-ins").
package cn.jpush.android.api;

import android.content.Context;

/**
 * STAND-IN for the push SDK's JPushInterface, which is not served by any registry. It holds only
 * the members the app calls and keeps push's on/off state in memory; it connects to nothing. A push
 * "arrives" as the broadcast that the real SDK would send to the app's receiver, with the actions
 * and extras named here.
 */
public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

	private static boolean started = false;

	public static void init(Context context) {
		started = true;
	}

	public static void stopPush(Context context) {
		started = false;
	}

	/** Pausing and resuming with the app's screens changes nothing here. */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return !started;
	}

	/** Empty until push was started, as before the SDK has registered. */
	public static String getRegistrationID(Context context) {
		// The real SDK returns a server-assigned ID; this stub derives one from the package name.
		return started ? "stub-" + context.getPackageName() : "";
	}
}

/*
 * Process-wide list of live activities, filled and emptied by BaseActivity, so that one call can
 * finish them all.
 */
package com.hylappbase.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面，退出应用时一起关闭
 */
public class AppManager {
	private static AppManager instance;
	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	public void finishAllActivity() {
		// Loops over a copy, so the list may change while screens finish without a
		// ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
		// Empties the list right away, before the finished screens are destroyed.
		mActivities.clear();
	}
}

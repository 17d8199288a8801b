/*
 * Registers each screen with the AppManager singleton on create and unregisters it on destroy,
 * which lets finishAllActivity reach every open screen.
 */
package com.hylappbase.base.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hylappbase.base.utils.AppManager;

/**
 * 所有界面的基类：创建时加入 AppManager，销毁时移除
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}
}

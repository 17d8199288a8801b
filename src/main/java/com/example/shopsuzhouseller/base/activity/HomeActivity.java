/*
 * Activity that needs two back presses within two seconds to leave. The first press shows a toast
 * and records its time. A second press inside that window calls AppManager's finishAllActivity and
 * then the normal back handling.
 */
package com.example.shopsuzhouseller.base.activity;

import android.widget.Toast;

import com.example.shopsuzhouseller.R;
import com.hylappbase.base.activities.BaseActivity;
import com.hylappbase.base.utils.AppManager;

public class HomeActivity extends BaseActivity {
	private long mExitTime;

	@Override
	public void onBackPressed() {
		boolean isReturn = showConfirmToast();
		if (!isReturn) {
			AppManager.getAppManager().finishAllActivity();
			super.onBackPressed();
		}
	}

	public boolean showConfirmToast() {
		boolean result = false;
		long secondTime = System.currentTimeMillis();
		// mExitTime starts at 0, so the first press always shows the toast. For example, presses
		// at t and t+1500 ms exit, while presses at t and t+2500 ms just re-arm the timer.
		if (secondTime - mExitTime > 2000) {
			Toast.makeText(this, R.string.double_back_exit_ap, Toast.LENGTH_SHORT).show();
			mExitTime = secondTime;
			result = true;
		}
		return result;
	}
}

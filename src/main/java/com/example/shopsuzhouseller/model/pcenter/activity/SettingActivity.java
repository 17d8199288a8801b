/*
 * Settings screen with a push switch and an update check. The switch reads and writes the same
 * stored preference that ShopApplication checks at startup. Flipping it saves the new state and
 * starts or stops push right away.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.hylappbase.base.activities.BaseActivity;
import com.hylappbase.update.UpdateMgr;
import com.mirator.jpush.JPush;

/**
 * 设置：推送开关（保存开关状态，并停止或启动推送）与检查更新
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_setting);
		setTitleContent title = new setTitleContent(getWindow().getDecorView());
		title.setTitleText(R.string.setting);
		title.setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		CheckBox push = (CheckBox) findViewById(R.id.setting_push);
		// The box is checked before the listener is attached, so restoring the saved state does
		// not save it again or restart push.
		push.setChecked(SharePreferenceUtil.getInstance(this).getJpushSwich());
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePreferenceUtil.getInstance(SettingActivity.this).saveJpushSwich(isChecked);
				if (isChecked) {
					// The application context is passed so that push is not tied to this activity,
					// which may be finished.
					JPush.initJPush(getApplicationContext());
				} else {
					JPush.stopPush(getApplicationContext());
				}
			}
		});
		findViewById(R.id.setting_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs through the UpdateMgr singleton, which is given this activity.
				UpdateMgr.getInstance(SettingActivity.this).checkUpdateInfo(null, true);
			}
		});
	}
}

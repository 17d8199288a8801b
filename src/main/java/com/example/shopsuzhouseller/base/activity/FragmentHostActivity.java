/*
 * Base class for screens that consist of a single fragment. A subclass only names the fragment
 * class; onCreate builds it by class name and adds it to the window's content area, so no layout
 * file is needed.
 */
package com.example.shopsuzhouseller.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.hylappbase.base.activities.BaseActivity;

/**
 * 只显示一个 fragment 的界面：把 getFragmentClass() 给出的 fragment 放进 android.R.id.content
 */
public abstract class FragmentHostActivity extends BaseActivity {

	protected abstract Class<? extends Fragment> getFragmentClass();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Fragment.instantiate builds the fragment through its public no-argument constructor and
		// passes no arguments, so the fragment has to read its input some other way, for example
		// from the activity's intent.
		ft.add(android.R.id.content, Fragment.instantiate(this, getFragmentClass().getName()));
		ft.commit();
	}
}

/*
 * Launch screen that hosts loginFragment as its only content, which FragmentHostActivity places in
 * the window's content area.
 */
package com.example.shopsuzhouseller;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.pcenter.fragment.loginFragment;

/**
 * 启动界面：登录
 */
public class MainActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return loginFragment.class;
	}
}

/*
 * Hosts MyMessageFragment as the only content of the "my messages" screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.pcenter.fragment.MyMessageFragment;

/**
 * 我的消息
 */
public class MyMessageActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return MyMessageFragment.class;
	}
}

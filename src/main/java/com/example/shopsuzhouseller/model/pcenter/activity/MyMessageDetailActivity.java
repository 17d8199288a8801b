/*
 * Hosts MyMessageDetailFragment, which reads the key and message id from this activity's intent.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.pcenter.fragment.MyMessageDetailFragment;

/**
 * 我的消息详情
 */
public class MyMessageDetailActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return MyMessageDetailFragment.class;
	}
}

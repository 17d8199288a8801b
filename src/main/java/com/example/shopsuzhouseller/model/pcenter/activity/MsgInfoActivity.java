/*
 * Hosts MsgInfoFragment as the only content of the push message detail screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.pcenter.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.pcenter.fragment.MsgInfoFragment;

/**
 * 推送消息详情
 */
public class MsgInfoActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return MsgInfoFragment.class;
	}
}

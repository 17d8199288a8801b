/*
 * Hosts MySalesFrament as the only content of the sales-records screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.myMall.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myMall.fragment.MySalesFrament;

/**
 * 卖出账目
 */
public class MySalesActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return MySalesFrament.class;
	}
}

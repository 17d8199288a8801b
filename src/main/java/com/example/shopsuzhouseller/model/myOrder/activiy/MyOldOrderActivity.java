/*
 * Hosts MyOldOrderFragment as the only content of the trade management screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.myOrder.activiy;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myOrder.fragment.MyOldOrderFragment;

/**
 * 交易管理
 */
public class MyOldOrderActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return MyOldOrderFragment.class;
	}
}

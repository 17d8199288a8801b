/*
 * Hosts ValidateFragment as the only content of the order validation screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.myOrder.activiy;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myOrder.fragment.ValidateFragment;

/**
 * 验证订单
 */
public class ValidateActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return ValidateFragment.class;
	}
}

/*
 * Hosts MyOrderDetailFragment as the only content of the order detail screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.myOrder.activiy;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myOrder.fragment.MyOrderDetailFragment;

/**
 * 订单详情
 */
public class MyOrderDetailActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return MyOrderDetailFragment.class;
	}
}

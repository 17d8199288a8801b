/*
 * Hosts ProductListFragment as the only content of the seller's product list screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.myMall.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myMall.fragment.ProductListFragment;

/**
 * 商品列表
 */
public class ProductListActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return ProductListFragment.class;
	}
}

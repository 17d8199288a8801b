/*
 * Hosts ProductInfoFragment as the only content of the product detail screen, using
 * FragmentHostActivity.
 */
package com.example.shopsuzhouseller.model.myMall.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myMall.fragment.ProductInfoFragment;

/**
 * 商品详情
 */
public class ProductInfoActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return ProductInfoFragment.class;
	}
}

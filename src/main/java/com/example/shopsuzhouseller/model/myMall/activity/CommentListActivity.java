/*
 * Hosts CommentListFragment as the only content of the screen that shows comments for a store or a
 * product.
 */
package com.example.shopsuzhouseller.model.myMall.activity;

import android.support.v4.app.Fragment;

import com.example.shopsuzhouseller.base.activity.FragmentHostActivity;
import com.example.shopsuzhouseller.model.myMall.fragment.CommentListFragment;

/**
 * 评论列表（店铺或商品）
 */
public class CommentListActivity extends FragmentHostActivity {
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return CommentListFragment.class;
	}
}

/*
 * Order menu screen that leads either to order validation or to trade management. One click
 * listener handles both entries and the header's back icon.
 */
package com.example.shopsuzhouseller.model.myOrder.activiy;

import android.os.Bundle;
import android.view.View;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.util.UIHelper;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.hylappbase.base.activities.BaseActivity;

/**
 * 我的订单：验证订单与交易管理两个入口
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_my_order);
		setTitleContent title = new setTitleContent(getWindow().getDecorView());
		title.setTitleText(R.string.my_order);
		// The back icon uses the same listener. Its id matches neither entry, so it falls through
		// to finish().
		title.setLeftIcon(R.drawable.back, this);
		findViewById(R.id.my_order_validate).setOnClickListener(this);
		findViewById(R.id.my_order_list).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.my_order_validate) {
			UIHelper.toValidateActivity(this);
		} else if (v.getId() == R.id.my_order_list) {
			UIHelper.toMyOldOrderActivity(this);
		} else {
			// Any view other than the two entries closes the screen.
			finish();
		}
	}
}

/*
 * Reads a ticket code that the user types and, when it is not blank, opens the order detail screen
 * with that code. No network request is made here.
 */
package com.example.shopsuzhouseller.model.myOrder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.UIHelper;
import com.hylappbase.base.utils.ToastUtils;

/**
 * 验证订单：输入顾客的验证码，查出对应订单后在详情里验证
 */
public class ValidateFragment extends CommonFragment {
	private EditText m_obj_ticket;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_validate, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleText(R.string.validate_order);
		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);
		m_obj_ticket = (EditText) view.findViewById(R.id.validate_ticket);
		// The commit button is the only trigger. requestData is not called when the view is
		// created.
		view.findViewById(R.id.validate_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
	}

	/**
	 * 订单由详情界面按验证码查询
	 */
	@Override
	public void requestData() {
		// Surrounding spaces are trimmed, so input made only of spaces counts as empty and shows
		// the input_ticket prompt.
		String ticket = m_obj_ticket.getText().toString().trim();
		if (ticket.length() == 0) {
			ToastUtils.showShort(getActivity(), getString(R.string.input_ticket));
		} else {
			// The trimmed ticket and the flag true are passed to UIHelper, which opens the detail
			// screen.
			UIHelper.toMyOrderDetailActivity(this, ticket, true);
		}
	}
}

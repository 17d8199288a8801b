/*
 * Shows the title and text of a JPush notification or custom message taken from the host
 * activity's intent extras. onCreate picks the strings, and onCreateView inflates the layout.
 * onViewCreated sets the header and then fills the two text views through initView.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.util.Constant;

/**
 * 消息详情
 */
public class MsgInfoFragment extends CommonFragment {
	private TextView titleView,msgView;
	private String title = "" , msg = "";
	@Override
	public void requestData() {
		
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getActivity().getIntent().getExtras();
		title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		msg = bundle.getString(JPushInterface.EXTRA_ALERT);

		// An empty alert means a custom message rather than a notification. The message text and
		// its title are read instead, with the app name as the title when none came.
		if (msg == null || msg.equals("")) {			
			msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			title = bundle.getString(JPushInterface.EXTRA_TITLE);
			if (title == null || title.equals("")) {
				title = getResources().getString(R.string.app_name);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fagment_msg, null);
		return v;
	}

	private void initView(View v) {
		titleView = (TextView) v.findViewById(R.id.msg_title);
		msgView = (TextView) v.findViewById(R.id.msg_info);
		titleView.setText(title);
		msgView.setText(msg);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);

		setTitleText("信息详情");
		
		
		// initView needs title and msg from onCreate, which runs before this.
		initView(view);
		
	}
}

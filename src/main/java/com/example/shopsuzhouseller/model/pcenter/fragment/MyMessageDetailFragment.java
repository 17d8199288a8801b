/*
 * Shows the detail of one message. When the view is created, it shows a loading dialog and
 * requests the message by the login key and message id. Both values are read from the host
 * activity's intent extras "key" and "id". The reply's messages are joined into a single text
 * block. If the reply has none, its message is shown instead, and a network error shows a toast.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.pcenter.bean.MsgList;
import com.example.shopsuzhouseller.model.pcenter.parser.MsgDetailParser;
import com.example.shopsuzhouseller.util.Constant;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.List;

/**
 * 我的消息详情：按 key 与消息 id 查询，显示标题、发送者、时间和内容
 */
public class MyMessageDetailFragment extends CommonFragment {
	private TextView m_obj_content;
	private UILoadingDialog m_obj_dialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_message_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleText(R.string.message_detail);
		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);
		m_obj_content = (TextView) view.findViewById(R.id.message_detail_content);
		// The dialog is created here, before requestData, so both reply handlers can dismiss it.
		m_obj_dialog = new UILoadingDialog(getActivity());
		m_obj_dialog.show("正在加载");
		requestData();
	}

	@Override
	public void requestData() {
		// The input comes from the host activity's intent, not from fragment arguments, because
		// FragmentHostActivity creates the fragment without arguments.
		Intent intent = getActivity().getIntent();
		RequestParam param = new RequestParam();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.MYMESSAGEDETAIL);
		url.setmGetParamPrefix("key").setmGetParamValues(intent.getStringExtra("key"));
		url.setmGetParamPrefix("message_id").setmGetParamValues(intent.getStringExtra("id"));
		param.setmHttpURL(url);
		param.setmParserClassName(MsgDetailParser.class.getName());
		RequestManager.getRequestData(getActivity(), new Response.Listener<Object>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Object obj) {
				// A reply that arrives after the fragment is gone is dropped before the dialog or
				// the text view is touched.
				if (getActivity() == null || isDetached()) {
					return;
				}
				m_obj_dialog.dismiss();
				ResultInfo info = (ResultInfo) obj;
				List<MsgList> list = (List<MsgList>) info.getObject();
				// An empty list shows the reply's own message in place of message text.
				if (list.isEmpty()) {
					m_obj_content.setText(info.getmMessage());
					return;
				}
				StringBuilder text = new StringBuilder();
				// Each message becomes its title, then a line "发送者：" with the sender, a line "时间："
				// with the time, then a blank line and the body. Messages are separated by blank
				// lines.
				for (MsgList msg : list) {
					text.append(msg.getMsgTitle()).append("\n发送者：").append(msg.getMsgName())
							.append("\n时间：").append(msg.getMsgTime()).append("\n\n").append(msg.getMsgBody()).append("\n\n");
				}
				// trim removes the trailing blank lines that the last message leaves behind.
				m_obj_content.setText(text.toString().trim());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AppLog.Loge(" data failed to load" + error.getMessage());
				// The error is always logged, but the dialog and the toast are handled only while
				// the fragment is still attached.
				if (getActivity() != null && !isDetached()) {
					m_obj_dialog.dismiss();
					showSmartToast(getString(R.string.request_error), Toast.LENGTH_LONG);
				}
			}
		}, param);
	}
}

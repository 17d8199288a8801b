/*
 * Collects feedback text and a contact entry, checks that both are filled, then posts them as JSON
 * and reports the result. A tap on commit runs the check, and only when it passes does the request
 * start. The request raises a dialog that the success or error listener hides. A 200 reply closes
 * the screen, and a 201 reply shows the server's message.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.MainActivity;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class feedBackFragment extends CommonFragment implements View.OnClickListener{
	
	private setTitleContent m_obj_setTitle = null;
	private EditText m_obj_inputContent = null;
	private EditText m_obj_inputContact = null;
	private TextView m_obj_commit = null;
	private UILoadingDialog m_obj_dialog = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.feedback, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init(view);
	}

	private void init(View view) {
		m_obj_setTitle = new setTitleContent(view);
		m_obj_inputContent = (EditText)view.findViewById(R.id.id_feedback_et1);
		m_obj_inputContact = (EditText)view.findViewById(R.id.id_feedback_et2);
		m_obj_commit = (TextView)view.findViewById(R.id.id_feedback_commit);
		m_obj_commit.setOnClickListener(this);
		initTitle();
	}

	private void initTitle() {
		m_obj_setTitle.setTitleText(R.string.feedback);
		m_obj_setTitle.setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.id_feedback_commit:
			handleCommit();
			break;
		}
	}
	
	private void handleCommit() {
		// jugeContent returns true when a field is blank, so the request is sent only when it
		// returns false.
		if (!jugeContent()) {
			requestData();		
		}
	}
	
	/**
	 * Checks the content before the contact and shows one toast, for the first blank field only.
	 * Text is trimmed first, so input made only of spaces counts as blank.
	 */
	private boolean jugeContent() {
		boolean flag = true;
		if ("".equals(m_obj_inputContent.getText().toString().trim())) {
			Toast.makeText(getActivity(), R.string.inputmsg2, Toast.LENGTH_SHORT).show();
		} else if ("".equals(m_obj_inputContact.getText().toString().trim())) {
			Toast.makeText(getActivity(), R.string.inputmsg, Toast.LENGTH_SHORT).show();
		} else {
			flag = false;
		}
		return flag;
	}
	/**
	 * Builds the dialog on first use and keeps it, so the dismiss from a listener closes the same
	 * dialog that the commit opened.
	 */
	private void showUIDialogState(boolean state) {
		if (m_obj_dialog == null)
			m_obj_dialog = new UILoadingDialog(getActivity());
		if (state) {
			m_obj_dialog.show("正在提交");
			m_obj_dialog.setCanceledOnTouchOutside(false);
		} else
			m_obj_dialog.dismiss();
	}

	@Override
	public void requestData() { // 提交数据到网络
		// Raising the dialog here, rather than in handleCommit, means every send shows it.
		showUIDialogState(true);
		RequestParam param = new RequestParam();
		HttpURL url = new HttpURL();
		// 这里需要给出提交的地址
		url.setmBaseUrl("http://www.shop-host.example/mobile/index.php?act=feedback");
		Map<String, String> postParams = new HashMap<String, String>();
		// 需要将数据转换成json格式提交
		postParams.put("content", m_obj_inputContent.getText().toString());
		postParams.put("user", m_obj_inputContact.getText().toString());
		// The map becomes one JSON object, such as {"content":"...","user":"..."}, and the next
		// calls switch the request to POST.
		param.setmPostarams(new JSONObject(postParams));
		param.setmParserClassName(commonParser.class.getName());
		param.setPostRequestMethod();
		param.setmHttpURL(url);
		RequestManager.getRequestData(getActivity(), creatReqSuccessListener(),
				createErrorListener(), param);
	}

	private Response.Listener<Object> creatReqSuccessListener() {
		return new Response.Listener<Object>() {

			@Override
			public void onResponse(Object obj) {
				// As on the error path, a reply after the fragment has left its activity is dropped.
				if (getActivity() == null || isDetached()) {
					return;
				}
				showUIDialogState(false);
				ResultInfo info = (ResultInfo) obj;
				if (200 == info.getmCode()) { /*服务器返回成功提示*/
					wz_LogUtil.i(MainActivity.class, "提交成功");
					Toast.makeText(getActivity(),"提交成功", Toast.LENGTH_SHORT).show();
					// Closing the activity ends the screen once the feedback is accepted.
					getActivity().finish();
				} else if (201 == info.getmCode()) {/*服务器返回失败提示*/
					wz_LogUtil.i(MainActivity.class, "提交失败");
					Toast.makeText(getActivity(),info.getmMessage(),  Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure that arrives after the fragment has left its activity is dropped.
				// Otherwise the dialog is hidden and a general failure toast is shown.
				if (getActivity() == null || isDetached()) {
					return;
				} else {
					showUIDialogState(false);
					wz_LogUtil.i(MainActivity.class, "请求失败");
					Toast.makeText(getActivity(),"请求失败",  Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
}

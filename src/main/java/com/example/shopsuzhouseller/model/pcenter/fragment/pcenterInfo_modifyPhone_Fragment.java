/*
 * Lets the seller change the account phone number in two steps. The get-code button sends a GET
 * request for a verification code to the old number, and a 200 reply reveals the hidden new-number
 * section. The submit button then POSTs the code and the new number, together with the stored
 * session key. A 200 reply writes the new number into both stored records and closes the host
 * activity. The field m_i_state, set by requestData(int) and read by the shared success and error
 * listeners, tells each reply which request it answers; the loading dialog opens before every
 * request and is closed by the callbacks.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.pcenter.activity.pcenterInfoActivity;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterInfoBean;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.model.pcenter.parser.yzmParser;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.base.utils.ToastUtils;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class pcenterInfo_modifyPhone_Fragment extends CommonFragment{
	/**	标题栏对象*/
	private setTitleContent		m_obj_setTitle = null;
	/** 旧手机号码*/
	private String				m_str_old_phoneNum;
	/** 手机号 位数*/
	private final int			NUM = 11;
	/** 显示旧手机号*/
	private EditText			m_obj_showOldPhone = null;
	/** 获取验证码*/
	private TextView			m_obj_getYzmBtn = null;
	/** 输入新手机号码*/
	private EditText			m_obj_inputNewPhoneNum = null;
	/**	确定提交*/
	private TextView			m_obj_comfirmSubmit = null;
	/** 验证码 的请求状态标识*/
	private final int			REQ_YZM_REQUEST_STATE = 1;
	/** 提交  的请求状态*/
	private final int			REQ_SUBMIT_REQUEST_STATE = 2;
	/** fragment 状态 （某些接口根据状态区分不同数据）*/
	private int 				m_i_state = 0;
	/**	显示 和 编辑 验证码*/
	private EditText			m_obj_showAndEditYzm = null;
	/** 输入 最新手机号  所要显示的部分*/
	private LinearLayout 		m_obj_Layout_inputNewNum = null;
	/** 正在加载的dialog 框*/
	private UILoadingDialog 	m_obj_dialog = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the layout root ignores the container's layout
		// params; the returned view is wired up in onViewCreated.
		return inflater.inflate(R.layout.fragment_pcenterinfo_modifyphone, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// init needs the inflated view, so it runs here, after onCreateView has returned it.
		init(view);
	}
	
	/**
	 * 初始化数据
	 * @param rootView
	 */
	private void init(View rootView){
		m_obj_setTitle = new setTitleContent(rootView);
		initTitle();
		// The old number comes from the stored profile info, the same record changeLoaclPhoneNum
		// later rewrites.
		m_str_old_phoneNum = SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo().getUphone();
		m_obj_showOldPhone = ((EditText) rootView.findViewById(R.id.id_pcenterinfo_line1_et1));
		// A stored number that is empty or the literal text null counts as absent: the field is
		// cleared and left editable so the user can type the number to send the code to; otherwise
		// the number is shown locked.
		if((!Utility.isEmpty(m_str_old_phoneNum)) && (!"null".equals(m_str_old_phoneNum))){
			m_obj_showOldPhone.setText(m_str_old_phoneNum);
			m_obj_showOldPhone.setEnabled(false);
		}else{
			m_obj_showOldPhone.setText("");
			m_obj_showOldPhone.setEnabled(true);
		}
		m_obj_getYzmBtn = (TextView) rootView.findViewById(R.id.id_pcenterinfo_line2_tv2);
		m_obj_Layout_inputNewNum = (LinearLayout) rootView.findViewById(R.id.id_pcenterinfo_line3);
		m_obj_showAndEditYzm = (EditText) rootView.findViewById(R.id.id_pcenterinfo_line2_et1);
		
		// Only the old-number field is checked, and it must be exactly NUM (11) characters; a
		// 10-character entry shows a toast and sends nothing.
		m_obj_getYzmBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断手机号 是否 正确
				if(m_obj_showOldPhone.getText().toString().length() != NUM){
					ToastUtils.showShort(getActivity(), "手机格式不正确！");
				}else{
					requestData(REQ_YZM_REQUEST_STATE);
				}
			}
		});
		m_obj_inputNewPhoneNum = ((EditText) rootView.findViewById(R.id.id_pcenterinfo_line4_et1));
		m_obj_comfirmSubmit = (TextView) rootView.findViewById(R.id.id_pcenterinfo_line4_tv2);
		// The new number must have at least NUM characters and the code field must not be empty;
		// either failure shows the same toast and sends nothing.
		m_obj_comfirmSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if((jugePhoneNum() == false) || (jugeYzmNull() == true)){
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.jugePhoneNum), Toast.LENGTH_SHORT).show();
				}else{
					requestData(REQ_SUBMIT_REQUEST_STATE);
				}
			}
		});
	}
	
	/**
	 * 初始化Title栏的显示内容
	 */
	private void initTitle(){
		m_obj_setTitle.setTitleText(R.string.modify_phoneNum);//设置Title显示的文字
		// The back arrow asks the host activity to switch to the info fragment; the cast throws if
		// the host is any other activity.
		m_obj_setTitle.setLeftIcon(R.drawable.back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				((pcenterInfoActivity) getActivity()).changeFragment(pcenterInfoActivity.FRAGMENT_STATE.FRAGMENT_STATE_INFO);
			}
		});
	}
	
	/**
	 * The no-argument hook from CommonFragment does nothing here; every request goes through
	 * requestData(int).
	 */
	@Override
	public void requestData() {
	}
	
	/**
	 * 改变获取验证码按钮状态
	 * @param isClick
	 */
	private void changeYzmBtnState(boolean isClick){
		// Clickability and background change together, so the button looks different while it
		// cannot be tapped.
		m_obj_getYzmBtn.setClickable(isClick);
		int color = isClick ? R.color.login_focus2 : R.color.white_bg_home;
		m_obj_getYzmBtn.setBackgroundColor(color);
	}
	/**
	 * 判断用户输入的 新手机号 位数是否满足要求
	 */
	private boolean jugePhoneNum(){
		// Only the length is checked, not the digits: any text of 11 or more characters passes, so
		// "12345678901" and "abcdefghijk" both count.
		if(m_obj_inputNewPhoneNum.getText().toString().length() >= NUM){//说明手机号  满足要求
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 判断 验证码 是否为空
	 * @return
	 */
	private boolean jugeYzmNull(){
		// Only an exactly empty field counts as missing; a field holding only spaces passes.
		if(m_obj_showAndEditYzm.getText().toString().equals("")){
			return true;
		}else{
			return false;
		}
	}
	
///***************************************************/网络请求数据//***************************/
	/**
	 * 请求数据
	 * @param i	获取验证码和确认提交的请求 ，1--获取验证码  2--确认提交
	 */
	private void requestData(int i){
		// The dialog opens before sending; the success listener and the attached branch of the
		// error listener close it.
		showUIDialogState(true);
		// The listeners read this value when the reply arrives, not when the request is sent, so a
		// second request sent before the first answers changes how the first reply is handled.
		m_i_state = i;
		RequestParam requestParam = new RequestParam();
		//地址
		HttpURL		httpurl = new HttpURL();
		// Request 1 is a GET carrying the old-number field as the phone query value, and its reply
		// goes to yzmParser.
		if(REQ_YZM_REQUEST_STATE == i){//获取验证码
			httpurl.setmBaseUrl("https://www.mall-server.example/mobile/index.php?act=login&op=f_vfsend");
			httpurl.setmGetParamPrefix("phone").setmGetParamValues(m_obj_showOldPhone.getText().toString());//get参数
			requestParam.setmParserClassName(yzmParser.class.getName());
		}else if(REQ_SUBMIT_REQUEST_STATE == i){//确定提交
			// Request 2 is a POST whose JSON body holds the stored session key, the fixed flag
			// submit=ok, the typed code and the new number, and its reply goes to commonParser.
			httpurl.setmBaseUrl("https://www.mall-server.example/mobile/index.php?act=seller_centre&op=change_phone");

			//post 参数
			Map<String,String> map = new HashMap<String,String>();
			map.put("key", SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo().getKey());
			map.put("submit", "ok");
			map.put("dycode", m_obj_showAndEditYzm.getText().toString());
			map.put("new_phone", m_obj_inputNewPhoneNum.getText().toString());
			requestParam.setmPostarams(new JSONObject(map));
			//设置解析类型
			requestParam.setmParserClassName(commonParser.class.getName());
			requestParam.setPostRequestMethod();
		}
		//html地址
		requestParam.setmHttpURL(httpurl);
		// Fresh listeners are built for every request, but they share this fragment's fields.
		RequestManager.getRequestData(getActivity(), creatReqSuccessListener(),createErrorListener(), requestParam);
    }
	
	/**
	 * get or post 成功后 的回调接口
	 * @return
	 */
	private Response.Listener<Object> creatReqSuccessListener() {
        return new Response.Listener<Object>() {
            @Override
            public void onResponse(Object obj) {
            	wz_LogUtil.i("test", "请求数据成功");
            	// As on the error path, a reply after the fragment has left its activity is dropped.
            	if(getActivity() == null || isDetached()){
            		return;
            	}
            	showUIDialogState(false);
            	ResultInfo info = (ResultInfo) obj;
            	// Code 200 moves the flow on: after the code request the new-number section
            	// appears; after the submit the number is stored locally and the activity closes.
            	if(200 == info.getmCode()){
            		if(REQ_YZM_REQUEST_STATE == m_i_state){
                		showInputNewNumBox(true);//显示 输入新的电话号码 栏数据
                	}else if(REQ_SUBMIT_REQUEST_STATE == m_i_state){
                		wz_LogUtil.i(pcenterInfo_modifyPhone_Fragment.class, "修改手机号成功");
                		ToastUtils.showShort(getActivity(), "修改手机号成功");
                		// The value stored is whatever the new-number field holds when the reply
                		// arrives.
                		changeLoaclPhoneNum(m_obj_inputNewPhoneNum.getText().toString());
                		// finish closes the whole host activity, not just this fragment.
                		getActivity().finish();
                	}
            	}else if(201 == info.getmCode()){
            		wz_LogUtil.i(homePageFragment.class, "数据加载失败");
            		if(REQ_YZM_REQUEST_STATE == m_i_state){
                		showInputNewNumBox(false);//隐藏 输入新的电话号码 栏数据
                	}
            		ToastUtils.showShort(getActivity(), info.getmMessage());
            	}
            }
        };
    }
	
	/**
	 * get or post失败后的 回调接口
	 */
    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	// Once the fragment has no activity nothing is touched, not even the dialog,
            	// because the dialog and the views need that activity.
            	if(getActivity() == null || isDetached()){
            		return;
            	}else{
            		showUIDialogState(false);
            		// A failed code request hides the new-number section again, while a failed
            		// submit leaves the form as it is so the user can retry.
            		if(REQ_YZM_REQUEST_STATE == m_i_state){
                		showInputNewNumBox(false);//隐藏 输入新的电话号码 栏数据
                	}
            		wz_LogUtil.i("test", "请求数据成失败");
            	}
            }
        };
    }
///*==============================异步请求数据结束======================================*/
    /**
     * 将本地的手机号码进行更改
     * @param phoneNum
     */
    private void changeLoaclPhoneNum(String phoneNum){
    	wz_LogUtil.i(pcenterInfo_modifyPhone_Fragment.class, "phoneNum = "+phoneNum);
    	// Both stored records, the login message and the profile info, are read, changed and saved
    	// back, so a later read of either one gives the new number.
    	pcenterLoginMsg msg = SharePreferenceUtil.getInstance(getActivity()).getUserLogin();
    	msg.setUphone(phoneNum);
    	SharePreferenceUtil.getInstance(getActivity()).saveUserLogin(msg);
    	pcenterInfoBean infoBean = SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo();
    	infoBean.setUphone(phoneNum);
    	SharePreferenceUtil.getInstance(getActivity()).savePcenterInfo(infoBean);
    	// The new number also replaces the text in the old-number field.
    	m_obj_showOldPhone.setText(phoneNum);
    }
    /**
	 * 显示 正在加载框
	 * @param isShow
	 */
	private void showUIDialogState(boolean isShow){
		// The dialog is built on first use and reused for every later request.
		if(m_obj_dialog == null){
			m_obj_dialog = new UILoadingDialog(getActivity());
		}
		if(isShow){
			m_obj_dialog.show("正在加载");
			// Taps outside the dialog do not close it while a request is pending.
			m_obj_dialog.setCanceledOnTouchOutside(false);
		}else{
			m_obj_dialog.dismiss();
		}
	}
	/**
	 * 改变得到手机新号码界面的显示状态
	 * @param isShow true---显示	 false---隐藏
	 */
	private void showInputNewNumBox(boolean isShow){
		if(isShow){
			m_obj_Layout_inputNewNum.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the hidden section takes up no layout space.
			m_obj_Layout_inputNewNum.setVisibility(View.GONE);
		}
	}
}

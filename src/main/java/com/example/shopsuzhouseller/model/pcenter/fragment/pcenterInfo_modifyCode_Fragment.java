/*
 * Lets a seller change their login password through a form that first asks the server for a
 * verification code sent to the phone, then submits the old password, the new password twice and
 * that code. init binds the views after the layout is inflated and fills the phone field from the
 * stored profile. The get-code button and the confirm button both call requestData(int), which
 * records the request kind in m_i_state before sending. The shared success and error listeners
 * read m_i_state to decide whether to reveal the code box or save the new password and close the
 * activity.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class pcenterInfo_modifyCode_Fragment extends CommonFragment {
    private setTitleContent m_obj_setTitle;
    /**
     * Phone number read from the stored profile in init; an empty value or the literal text "null"
     * counts as no number.
     */
    private String m_str_old_phoneNum;
    private EditText m_obj_showPhoneNum;
    private TextView m_obj_getYzmBtn;
    private LinearLayout m_obj_layout_inputCode;
    private TextView m_obj_comfirmSubmit;

    private TextView m_obj_inputOldCode;
    private TextView m_obj_inputNewCode;
    private TextView m_obj_inputNewCodeAgain;
    /**
     * Request kinds passed to requestData(int) and copied into m_i_state so the listeners know
     * which request answered.
     */
    private final int REQ_YZM_REQUEST_STATE=1;
    private final int REQ_SUBMIT_REQUEST_STATE=2;
    private UILoadingDialog m_obj_dialog;
    private EditText m_obj_Yzm;
    /**
     * Stays 0 until the first request is sent, and is overwritten by each later call to
     * requestData(int).
     */
    private int m_i_state;//只能是REQ_SUBMIT_REQUEST_STATE和REQ_YZM_REQUEST_STATE中的一种

    /**
     * Views are only nulled here; they are bound in init once onViewCreated has the inflated
     * layout.
     */
    public pcenterInfo_modifyCode_Fragment(){
        m_obj_setTitle=null;
        m_obj_showPhoneNum=null;
        m_obj_getYzmBtn=null;
        m_obj_layout_inputCode=null;
        m_obj_comfirmSubmit=null;
        m_obj_dialog=null;
        m_obj_Yzm=null;
        m_i_state=0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_pcenterinfo_modifycode,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation because every findViewById in init needs the fragment's own view.
        init(view);
    }

    private void init(View view){
        m_obj_setTitle=new setTitleContent(view);
        initTitle();
        m_obj_showPhoneNum=(EditText) view.findViewById(R.id.id_pcenterinfo_line1_et1);
        m_str_old_phoneNum= SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo().getUphone();
        // With no stored number the field stays editable so the user can type one; otherwise it
        // shows the stored number and is locked.
        if(Utility.isEmpty(m_str_old_phoneNum) || "null".equals(m_str_old_phoneNum)) {
            m_obj_showPhoneNum.setText("");
            m_obj_showPhoneNum.setEnabled(true);
        }else {
            m_obj_showPhoneNum.setText(m_str_old_phoneNum);
            m_obj_showPhoneNum.setEnabled(false);
        }

        m_obj_getYzmBtn=(TextView)view.findViewById(R.id.id_pcenterinfo_line2_tv2);

        m_obj_inputOldCode=(TextView)view.findViewById(R.id.id_pcenterinfo_line4_et1);
        m_obj_inputNewCode=(TextView)view.findViewById(R.id.id_pcenterinfo_line5_et1);
        m_obj_inputNewCodeAgain=(TextView)view.findViewById(R.id.id_pcenterinfo_line6_et1);
        m_obj_Yzm=(EditText)view.findViewById(R.id.id_pcenterinfo_line2_et1);

        m_obj_getYzmBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only the length is checked, so "1381234567" (10 characters) is rejected while
                // any 11 characters, digits or not, are sent.
                if(11!=m_obj_showPhoneNum.getText().toString().length()) {
                    ToastUtils.showShort(getActivity(),"手机格式不正确！");
                }else{
                    requestData(REQ_YZM_REQUEST_STATE);
                }
            }
        });

        // Code entry row, initially as the layout defines it; changeInputCodeBoxState shows it
        // after a successful code request and hides it on failure.
        m_obj_layout_inputCode=(LinearLayout)view.findViewById(R.id.id_pcenterinfo_line3);

        m_obj_comfirmSubmit=(TextView)view.findViewById(R.id.id_pcenterinfo_line4_tv2);
        m_obj_comfirmSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check inside jugeState already shows its own toast, so a failed check just
                // skips the request.
                if(INPUT_STATE.INPUT_STATE_RIGHT==jugeState()){
                    requestData(REQ_SUBMIT_REQUEST_STATE);
                }
            }
        });
    }

    private void initTitle(){
        m_obj_setTitle.setTitleText(R.string.modify_code);
        m_obj_setTitle.setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((pcenterInfoActivity)getActivity()).changeFragment(pcenterInfoActivity.FRAGMENT_STATE.FRAGMENT_STATE_INFO);
            }
        });
    }

    /**
     * 改变验证码按钮的状态
     */
    private void changeYzmBtnState(boolean b){
        m_obj_getYzmBtn.setClickable(b);
        m_obj_getYzmBtn.setBackgroundColor(b ? R.color.orange : R.color.white_bg_home);
    }

    /**
     * 改变输入验证码框的状态
     * @param b
     */
    private void changeInputCodeBoxState(boolean b)
    {
        // GONE rather than INVISIBLE, so the hidden row takes no space in the form.
        if(b){
            m_obj_layout_inputCode.setVisibility(View.VISIBLE);
        }else{
            m_obj_layout_inputCode.setVisibility(View.GONE);
        }
    }

    /**
     * RIGHT is the only passing value; each other value names the check that failed. UNKOWN is
     * only an initial placeholder, since every check returns RIGHT or its own error.
     */
    private enum INPUT_STATE{
        INPUT_STATE_UNKOWN,
        INPUT_STATE_RIGHT,
        INPUT_STATE_OLDCODE_ERROR,
        INPUT_STATE_NONE,
        INPUT_STATE_CODENOTSAME,
    };

    /**
     * Checks run in order and stop at the first failure, so only one toast appears; for example an
     * empty new password returns NONE and the old password is never compared.
     */
    private INPUT_STATE jugeState(){
        INPUT_STATE res=INPUT_STATE.INPUT_STATE_UNKOWN;

        res=jugeInputBoxState();
        if(INPUT_STATE.INPUT_STATE_RIGHT!=res){
            return res;
        }

        res=compareOldCode();
        if(INPUT_STATE.INPUT_STATE_RIGHT!=res){
            return res;
        }

        res=compareCodeSame();
        if(INPUT_STATE.INPUT_STATE_RIGHT!=res){
            return res;
        }

        return res;
    }

    /**
     * 判断输入框输入是否正确
     * @return
     */
    private INPUT_STATE jugeInputBoxState(){
        INPUT_STATE res=INPUT_STATE.INPUT_STATE_UNKOWN;
        // Only the empty string fails, so a field holding a single space counts as filled.
        if(!m_obj_inputOldCode.getText().toString().equals("")
                && !m_obj_inputNewCode.getText().toString().equals("")
                && !m_obj_inputNewCodeAgain.getText().toString().equals("")){
            res=INPUT_STATE.INPUT_STATE_RIGHT;
        }else{
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.input_null),Toast.LENGTH_SHORT).show();
            res=INPUT_STATE.INPUT_STATE_NONE;
        }

        return res;
    }

    /**
     * 比较老验证码是否相同
     * @return
     */
    private INPUT_STATE compareOldCode(){
        INPUT_STATE res=INPUT_STATE.INPUT_STATE_UNKOWN;

        // Exact, case-sensitive match against the password kept in preferences, which the success
        // listener updates after each successful change.
        if(m_obj_inputOldCode.getText().toString().equals(SharePreferenceUtil.getInstance(getActivity()).getCode())){
            res=INPUT_STATE.INPUT_STATE_RIGHT;
        }else{
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.oldcodenotSame),Toast.LENGTH_SHORT).show();
            res=INPUT_STATE.INPUT_STATE_OLDCODE_ERROR;
        }

        return res;
    }

    private INPUT_STATE compareCodeSame(){
        INPUT_STATE res=INPUT_STATE.INPUT_STATE_UNKOWN;
        // Exact string comparison of the new password and its confirmation, run only after both
        // were shown to be non-empty.
        if(m_obj_inputNewCode.getText().toString().equals( m_obj_inputNewCodeAgain.getText().toString())){
            res=INPUT_STATE.INPUT_STATE_RIGHT;
        }else{
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.codenotsame),Toast.LENGTH_SHORT).show();
            res=INPUT_STATE.INPUT_STATE_CODENOTSAME;
        }
        return res;
    }

    /**
     * 设置等待对话框
     * @param isShow 是否显示
     */
    private void showUIDialogState(boolean isShow) {
        // Created on first use and reused, so repeated requests show and dismiss the same dialog.
        if(null==m_obj_dialog){
            m_obj_dialog=new UILoadingDialog(getActivity());
        }

        if(isShow){
            m_obj_dialog.show("正在加载");
            // Touching outside the dialog does not dismiss it; it closes only through
            // showUIDialogState(false) in a listener.
            m_obj_dialog.setCanceledOnTouchOutside(false);
        }else{
            m_obj_dialog.dismiss();
        }
    }

    @Override
    public void requestData() {

    }

    private void requestData(int state){
        // The dialog is shown before sending; both listeners hide it unless the fragment has lost
        // its activity.
        showUIDialogState(true);
        // Set before the request goes out so the listener, which runs later, reacts to this
        // request's kind.
        m_i_state=state;
        RequestParam httpRequestParam=new RequestParam();
        HttpURL httpURL=new HttpURL();
        //设置URL
        if(REQ_YZM_REQUEST_STATE==state) {
            // The phone number goes out as the GET parameter "phone", and yzmParser turns the
            // reply into the ResultInfo the listener reads.
            httpURL.setmBaseUrl("https://www.shop-api.example/mobile/index.php?act=login&op=f_vfsend");
            httpURL.setmGetParamPrefix("phone").setmGetParamValues(m_obj_showPhoneNum.getText().toString());
            httpRequestParam.setmParserClassName(yzmParser.class.getName());
        }else if(REQ_SUBMIT_REQUEST_STATE==state){
            httpURL.setmBaseUrl("https://www.shop-api.example/mobile/index.php?act=seller_centre&op=change_passwd");
            // Form for the change: the profile key, a submit flag, the verification code as
            // "dycode", and the old, new and confirmation passwords, sent as a JSON POST body.
            Map<String, String> mapParam=new HashMap<String, String>();
            mapParam.put("key",SharePreferenceUtil.getInstance(getActivity()).
                            getPcenterInfo().getKey());
            mapParam.put("submit","ok");
            mapParam.put("dycode",m_obj_Yzm.getText().toString());
            mapParam.put("old_passwd",m_obj_inputOldCode.getText().toString());
            mapParam.put("new_passwd",m_obj_inputNewCode.getText().toString());
            mapParam.put("new_password_confirm",m_obj_inputNewCodeAgain.getText().toString());
            httpRequestParam.setmPostarams(new JSONObject(mapParam));
            httpRequestParam.setPostRequestMethod();
            httpRequestParam.setmParserClassName(commonParser.class.getName());
        }
        httpRequestParam.setmHttpURL(httpURL);
        // New listeners are built for each request, but they read m_i_state when the reply
        // arrives, not when they were created.
        RequestManager.getRequestData(getActivity(), creatReqSuccessListener(), createErrorListener(),httpRequestParam);
    }

    private Response.Listener<Object> creatReqSuccessListener(){
        return new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // The parser set in requestData(int) is expected to yield a ResultInfo, which this
                // cast relies on.
                ResultInfo info=(ResultInfo) response;
                wz_LogUtil.i("test", "请求数据成功");
                // The reply can arrive after the user has left; returning here avoids touching
                // views or calling getActivity() on a null activity.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                showUIDialogState(false);
                // Code 200: a code request reveals the code row; a submit shows a success toast,
                // stores the new password and closes the activity.
                if (200 == info.getmCode()) {
                    if(REQ_YZM_REQUEST_STATE == m_i_state) {
                        changeInputCodeBoxState(true);
                    }else if(REQ_SUBMIT_REQUEST_STATE==m_i_state){
                        ToastUtils.showShort(getActivity(),"密码修改成功");
                        // The confirmation field equals the new password, since compareCodeSame
                        // passed before sending, and saving it keeps compareOldCode valid next
                        // time.
                        SharePreferenceUtil.getInstance(getActivity()).saveCode(m_obj_inputNewCodeAgain.getText().toString());
                        getActivity().finish();
                    }
                }else if(201==info.getmCode()){
                    if(REQ_YZM_REQUEST_STATE == m_i_state)
                        changeInputCodeBoxState(false);
                    wz_LogUtil.i(homePageFragment.class, "数据加载失败");
                    Toast.makeText(getActivity(),
                            getActivity().getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private Response.ErrorListener createErrorListener(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same guard as the success listener, so no view work is done once the fragment
                // has no activity.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                showUIDialogState(false);
                // A failed code request hides the code row again; a failed submit leaves every
                // field as typed so the user can retry.
                if(REQ_YZM_REQUEST_STATE == m_i_state)
                    changeInputCodeBoxState(false);
                wz_LogUtil.i("test", "请求数据成失败");
                Toast.makeText(getActivity(),
                        getActivity().getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
            }
        };
    }

}

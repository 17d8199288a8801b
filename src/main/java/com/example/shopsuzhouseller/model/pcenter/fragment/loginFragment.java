/*
 * Login screen: it pre-fills the last username from stored login data, checks that both fields are
 * non-empty, shows a loading dialog and posts the username, password, jpushId and client name. On
 * code 200, the parsed pcenterLoginMsg gets the typed username. Its key becomes
 * Constant.LOGIN_KEY, it is saved along with the password, and homePageActivity is started. Code
 * 201 shows the server's message. Both listeners dismiss the dialog only while the fragment is
 * still attached.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.MainActivity;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.registerActivity;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.model.pcenter.parser.loginParser;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.mirator.jpush.JPush;
import com.hylappbase.base.utils.Constants;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登陆界面
 */
public class loginFragment extends CommonFragment
{
    private setTitleContent m_obj_setTitle = null;
    private EditText m_obj_userNameTv = null;
    private EditText m_obj_codeTv = null;
    private UILoadingDialog m_obj_dialog = null;
    private String m_str_TextNullException = "用户名或密码不能为空";
    /**
     * Loaded in onCreate; init reads getLogin_username from it, which works because onCreate runs
     * before onViewCreated.
     */
    pcenterLoginMsg user = null;
    /**
     * Read once in onCreate from the application context and sent as "jcode" with every login
     * attempt.
     */
    private String jpushId = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        user = SharePreferenceUtil.getInstance(getActivity()).getUserLogin();
        jpushId = JPush.getRegistedId(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The null parent means the layout root's layout_ attributes are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.login, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view)
    {
        m_obj_setTitle = new setTitleContent(view);
        initTitle();
        m_obj_userNameTv = (EditText) view.findViewById(R.id.login_username);
        m_obj_codeTv = (EditText) view.findViewById(R.id.login_pass);
        // The typed username is stored on each successful login. Focus moves to the password field
        // so only the password needs typing.
        if (!Utility.isEmpty(user.getLogin_username()))
        {
            m_obj_userNameTv.setText(user.getLogin_username());
            m_obj_codeTv.requestFocus();
        }

        view.findViewById(R.id.login_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only exactly empty strings are rejected; a username of "  " passes this check.
                if (!m_obj_userNameTv.getText().toString().equals("") &&
                        !m_obj_codeTv.getText().toString().equals(""))
                {
                    // Created on the first login attempt and reused for later attempts.
                    if (null == m_obj_dialog)
                    {
                        m_obj_dialog = new UILoadingDialog(getActivity());
                    }
                    m_obj_dialog.show("正在加载");
                    m_obj_dialog.setCanceledOnTouchOutside(false);

                    wz_LogUtil.i(loginFragment.class, "请求开始");

                    // requestData reads both EditTexts at this moment, so later edits do not
                    // change the request.
                    requestData();
                }
                else
                {
                    Toast.makeText(getActivity(), m_str_TextNullException, Toast.LENGTH_SHORT).show();
                }
            }
        });

        view.findViewById(R.id.register_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wz_LogUtil.i(MainActivity.class, "注册响应");
                startActivity(new Intent(getActivity(), registerActivity.class));
            }
        });
    }
    private void initTitle()
    {
        m_obj_setTitle.setTitleText(R.string.welcome_login);

    }
    @Override
    public void requestData()
    {
        RequestParam param = new RequestParam();
        HttpURL url = new HttpURL();
        url.setmBaseUrl("https://www.seller-shop.example/mobile/index.php?act=seller_login");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("username", m_obj_userNameTv.getText().toString());
        postParams.put("password", m_obj_codeTv.getText().toString());
        postParams.put("jcode", jpushId);
        postParams.put("client", "android");
        // Sent as a POST with a JSON body; loginParser turns the reply into the pcenterLoginMsg
        // that the success listener casts.
        param.setmPostarams(new JSONObject(postParams));
        param.setmParserClassName(loginParser.class.getName());
        param.setPostRequestMethod();
        param.setmHttpURL(url);
        RequestManager.getRequestData(getActivity(),creatReqSuccessListener(),createErrorListener(),param);
    }

    private Response.Listener<Object> creatReqSuccessListener()
    {
        return new Response.Listener<Object>()
        {
            @Override
            public void onResponse(Object obj)
            {
                ResultInfo info = (ResultInfo) obj;
                if (null == getActivity() || isDetached())
                {
                    return;
                }

                if (200 == info.getmCode())
                {
                    SharePreferenceUtil.getInstance(getActivity()).saveIsFirst(false);
                    wz_LogUtil.i(MainActivity.class, "登录成功");
                    wz_LogUtil.i(MainActivity.class, "username = " + ((pcenterLoginMsg)info.getObject()).getUsername());
                    wz_LogUtil.i(MainActivity.class, "uphone = " + ((pcenterLoginMsg)info.getObject()).getUphone());


                    ((pcenterLoginMsg)info.getObject()).setLogin_username(m_obj_userNameTv.getText().toString());
                    // Constants.UPDATE_VERSION below is built from LOGIN_KEY, so this assignment
                    // must come first; otherwise the previous key would be concatenated.
                    Constant.LOGIN_KEY = ((pcenterLoginMsg)info.getObject()).getKey();
                    // Saved after setLogin_username, so the stored copy carries the typed username
                    // that init pre-fills next time.
                    SharePreferenceUtil.getInstance(getActivity()).saveUserLogin((pcenterLoginMsg)info.getObject());
                    // The password text is stored separately from the login object.
                    SharePreferenceUtil.getInstance(getActivity()).saveCode(m_obj_codeTv.getText().toString());
                    Constants.UPDATE_VERSION = Constant.UPDATE_VERSION + Constant.LOGIN_KEY;
                    // The home screen is started without finishing the host activity.
                    startActivity(new Intent(getActivity(), homePageActivity.class));
                }
                else if (201 == info.getmCode())
                {
                    wz_LogUtil.i(MainActivity.class, "登录失败");

                    Toast.makeText(getActivity(), info.getmMessage(),Toast.LENGTH_SHORT).show();
                }
                // Reached for every code, so the dialog closes whether or not login succeeded.
                m_obj_dialog.dismiss();
            }
        };
    }

    private Response.ErrorListener createErrorListener()
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (null != getActivity() && !isDetached())
                {
                    wz_LogUtil.i(MainActivity.class, "请求失败");

                    // A network-level failure shows a fixed message, since no server message is
                    // available.
                    Toast.makeText(getActivity(),"登录失败", Toast.LENGTH_SHORT).show();
                    m_obj_dialog.dismiss();
                }
            }
        };
    }
}

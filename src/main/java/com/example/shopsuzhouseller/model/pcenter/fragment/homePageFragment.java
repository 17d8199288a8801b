/*
 * Seller home screen: it wires each menu entry to another screen and, on every resume, fetches the
 * seller's info to show the avatar and store name. It also runs an update check whenever it
 * attaches to an activity. One requestData() builds either the info GET or the logout POST, chosen
 * by m_i_req_State. The success and error listeners read that same field when the reply arrives,
 * so it must be set before sending, and a reply is handled as whichever kind was requested last. A
 * loading dialog is shown before each request and hidden when a reply arrives while the fragment
 * is still attached. A confirmed logout clears the stored login and seller info, then finishes the
 * host activity.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.app.Activity;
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
import com.example.shopsuzhouseller.base.view.RoundImageView;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.myMall.activity.CommentListActivity;
import com.example.shopsuzhouseller.model.myMall.activity.MySalesActivity;
import com.example.shopsuzhouseller.model.myMall.activity.ProductListActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOrderActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.AboutActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.feedBackActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.pcenterInfoActivity;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterInfoBean;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.model.pcenter.parser.pcenterInfoParser;
import com.example.shopsuzhouseller.util.IDialogRes;
import com.example.shopsuzhouseller.util.ImageLoaderUtil;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.UIHelper;
import com.example.shopsuzhouseller.util.inputDialog;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;
import com.hylappbase.update.UpdateMgr;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class homePageFragment extends CommonFragment
{
    private TextView m_obj_myOrder = null;
    private TextView m_obj_myMall = null;
    private TextView m_obj_mallContent = null;
    private TextView m_obj_myProfit = null;
    private TextView m_obj_mySet = null;
    private TextView id_homepage_mymessage;
    private TextView m_obj_backContent = null;
    private TextView m_obj_about = null;
    private RoundImageView m_obj_PicIcon = null;
    private TextView m_obj_mallAdderss = null;
    private setTitleContent m_obj_setTitle = null;
    /**
     * Title of the confirmation dialog opened by the logout entry.
     */
    private final String title="确定注销?";


    /**
     * Created lazily by showUIDialogState on first use and reused for every later request.
     */
    private UILoadingDialog m_obj_dialog = null;

    // which request is in flight: seller info or logout
    private final int REQ_PCENTERINFO_STATE = 1;
    /**
     * m_i_req_State starts at 0, which matches neither constant; requestData(int) sets it before
     * each request it starts, and both listeners read it again at reply time.
     */
    private final int REQ_QUIT = 2;
    private int m_i_req_State = 0;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Runs each time the fragment attaches, so the update check repeats if the fragment is
        // re-attached.
        UpdateMgr.getInstance(activity).checkUpdateInfo(null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.homepage, container, false);
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the inflated view; the seller-info request is started in onResume instead, so
        // it repeats each time the screen returns to the foreground.
        init(view);
    }


    private void initTitle()
    {
        m_obj_setTitle.setTitleText(R.string.seller);
    }

    private void init(View view)
    {
        // Must be built from the inflated view before initTitle, which uses it.
        m_obj_setTitle = new setTitleContent(view);
        initTitle();
        m_obj_myOrder = (TextView)view.findViewById(R.id.id_homepage_original_tv1);
        m_obj_myMall = (TextView)view.findViewById(R.id.id_homepage_original_tv2);
        m_obj_mallContent = (TextView)view.findViewById(R.id.id_homepage_original_tv3);
        m_obj_myProfit = (TextView)view.findViewById(R.id.id_homepage_original_tv4);
        m_obj_mySet = (TextView)view.findViewById(R.id.id_homepage_original_tv5);
        id_homepage_mymessage= (TextView)view.findViewById(R.id.id_homepage_mymessage);
        m_obj_backContent = (TextView)view.findViewById(R.id.id_homepage_original_tv6);
        m_obj_about = (TextView)view.findViewById(R.id.id_homepage_original_tv7);
        m_obj_PicIcon = (RoundImageView)view.findViewById(R.id.id_homepage_rv1);
        m_obj_mallAdderss = (TextView)view.findViewById(R.id.id_id_homepage_line1_tv1);
        // m_obj_loginOut is declared further down, next to requestData; field order does not
        // matter for use inside methods.
        m_obj_loginOut = (TextView)view.findViewById(R.id.loginout_text);

        m_obj_myOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),MyOrderActivity.class));
            }
        });
        m_obj_myMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               UIHelper.toClassActivity(getActivity(), ProductListActivity.class.getName());

            }
        });
        m_obj_mallContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.toClassActivity(getActivity(), CommentListActivity.class.getName());

            }
        });

        m_obj_myProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.toClassActivity(getActivity(), MySalesActivity.class.getName());

            }
        });



        id_homepage_mymessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                UIHelper.toMyMessageActivity(homePageFragment.this);
            }
        });

        m_obj_mySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               UIHelper.toSettingActivity(homePageFragment.this);

            }
        });

        m_obj_backContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startActivity(new Intent(getActivity(),feedBackActivity.class));

            }
        });

        m_obj_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));

            }
        });


        m_obj_PicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), pcenterInfoActivity.class));

            }
        });


        m_obj_loginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout request is sent only when the dialog calls Confirm; the string passed
                // to Confirm is ignored.
                new inputDialog(getActivity(), new IDialogRes() {
                    @Override
                    public void Confirm(String str)
                    {
                        requestData(REQ_QUIT);
                    }
                }).setTitle(title).show();
            }
        });
    }

    private void showUIDialogState(boolean state)
    {
        // Lazy creation means repeated show and hide calls work on one dialog instance.
        if (null == m_obj_dialog)
        {
            m_obj_dialog = new UILoadingDialog(getActivity());
        }
        if (state)
        {
            m_obj_dialog.show("正在加载");
            // Stops a tap outside from closing the dialog while a request runs, so only the
            // listeners hide it.
            m_obj_dialog.setCanceledOnTouchOutside(false);

        }
        else
        {
            m_obj_dialog.dismiss();
        }
    }
    private TextView m_obj_loginOut = null;

    /**
     * The state must be stored before calling requestData(), which reads it to pick URL and
     * parser, and the listeners read it again when the reply comes.
     */
    private void requestData(int state)
    {
        showUIDialogState(true);
        m_i_req_State = state;
        requestData();
    }

    @Override
    public void requestData()
    {
        RequestParam param = new RequestParam();
        HttpURL url = new HttpURL();
        // Info request: a GET carrying the stored login key as parameter "key"; pcenterInfoParser
        // produces the pcenterInfoBean that the success listener casts.
        if (REQ_PCENTERINFO_STATE == m_i_req_State)
        {
            url.setmBaseUrl("https://www.seller-shop.example/mobile/index.php?act=seller_centre");
            url
                    .setmGetParamPrefix("key")
                    .setmGetParamValues(
                            SharePreferenceUtil.getInstance(getActivity())
                                    .getUserLogin().getKey());
            param.setmParserClassName(pcenterInfoParser.class.getName());
        }
        else if (REQ_QUIT == m_i_req_State)
        {
            // Logout request: a POST whose JSON body holds the stored username, the key and client
            // "android"; commonParser only needs the result code and message.
            url.setmBaseUrl("https://www.seller-shop.example/mobile/index.php?act=logout");
            Map<String, String> postParams = new HashMap<>();
            postParams.put("username", SharePreferenceUtil.getInstance(getActivity()).getUserLogin().getUsername());
            postParams.put("key",SharePreferenceUtil.getInstance(getActivity()).getUserLogin().getKey());
            postParams.put("client", "android");
            param.setmPostarams(new JSONObject(postParams));
            param.setPostRequestMethod();
            param.setmParserClassName(commonParser.class.getName());
        }

        param.setmHttpURL(url);
        // New listeners are made per request, but they read m_i_req_State when the reply arrives,
        // not when it was sent.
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
                wz_LogUtil.i("test", "请求数据成功");
                // The fragment may have been detached while the request was in flight.
                // getActivity() would then be null for the preference and Toast calls. Returning
                // here also skips hiding the dialog.
                if (null == getActivity() || isDetached())
                {
                    return;
                }

                // 200 means success and 201 a failure reported by the server; any other code skips
                // both branches and only hides the dialog.
                if (200 == info.getmCode())
                {
                    wz_LogUtil.i(homePageFragment.class, "数据加载成功");
                    if (REQ_PCENTERINFO_STATE == m_i_req_State)
                    {
                        pcenterInfoBean pcenterInfo = (pcenterInfoBean)info.getObject();
                        wz_LogUtil.i(homePageFragment.class, "头像info = " + pcenterInfo.getAvatar());
                        ImageLoader.getInstance().displayImage(pcenterInfo.getAvatar(), m_obj_PicIcon, ImageLoaderUtil.mHallIconLoaderOptionsPcenter);
                        m_obj_mallAdderss.setText(pcenterInfo.getStore_name());
                        // The saved bean is what the 201 and network-error paths fall back to, so
                        // they can still show the last known avatar.
                        SharePreferenceUtil.getInstance(getActivity()).savePcenterInfo(pcenterInfo);
                    }
                    else if (REQ_QUIT == m_i_req_State)
                    {
                        // The login and seller info are removed from preferences before the host
                        // activity is finished.
                        SharePreferenceUtil.getInstance(getActivity()).saveIsFirst(true);
                        SharePreferenceUtil.getInstance(getActivity()).clearUserLogin();
                        SharePreferenceUtil.getInstance(getActivity()).clearPcenterInfo();
                        getActivity().finish();
                    }
                }
                else if (201 == info.getmCode())
                {
                    wz_LogUtil.i(homePageFragment.class, "数据加载失败");

                    Toast.makeText(getActivity(), info.getmMessage(), Toast.LENGTH_SHORT)
                            .show();
                    if (REQ_PCENTERINFO_STATE == m_i_req_State)
                    {
                        // Shows the avatar cached by the last successful info load instead of
                        // leaving the view empty.
                        ImageLoader.getInstance().displayImage(SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo().getAvatar(), m_obj_PicIcon, ImageLoaderUtil.mHallIconLoaderOptionsPcenter);
                    }
                    else if (REQ_QUIT == m_i_req_State)
                    {
                        // On a logout failure the generic request-error text is shown after the
                        // server's own message.
                        Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
                    }
                }

                // Reached for 200, 201 and any other code, so the dialog shown in requestData(int)
                // is always closed here.
                showUIDialogState(false);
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
                    // Same cached-avatar fallback as the 201 path, but the dialog is hidden first.
                    showUIDialogState(false);
                    wz_LogUtil.i("test", "请求数据成失败");
                    if (REQ_PCENTERINFO_STATE == m_i_req_State)
                    {
                        ImageLoader.getInstance().displayImage(SharePreferenceUtil.getInstance(getActivity()).getPcenterInfo().getAvatar(),m_obj_PicIcon, ImageLoaderUtil.mHallIconLoaderOptionsPcenter);
                    }
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
    @Override
    public void onResume() {
        wz_LogUtil.i(homePageFragment.class, "个人信息请求开始");
        super.onResume();
        // Runs on every resume, so the avatar and store name refresh after returning from screens
        // such as pcenterInfoActivity.
        requestData(REQ_PCENTERINFO_STATE);
    }


}

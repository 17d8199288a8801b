/*
 * Loads the seller's total and daily sales amounts and shows them in two TextViews. onCreate shows
 * a loading dialog and sends the request before any view exists. onViewCreated later binds the
 * TextViews that the success callback fills, so the response is expected after the view is
 * created. Both callbacks share the lazily built dialog: the success path dismisses it before
 * parsing, and the error path dismisses it only while the fragment is still attached.
 */
package com.example.shopsuzhouseller.model.myMall.fragment;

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
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * @ClassName: MySalesFrament
 * @Description: 卖家中心卖出账目
 * 
 */
public class MySalesFrament extends CommonFragment {

	/**
	 * Built on first use by showUIDialogState and then reused, so hiding always targets the dialog
	 * that was shown.
	 */
	private UILoadingDialog m_obj_dialog = null;
	private TextView allsale_moneyTv;
	private TextView daysale_moneyTv;
	/**
	 * 加载数据
	 */
	@Override
	public void requestData() {

		// 准备请求连接的参数
				RequestParam param = new RequestParam<String>();
				
				HttpURL url = new HttpURL();
				
				url.setmBaseUrl(Constant.BASE_URL);

				// Each prefix/value pair adds one GET parameter. act and op select the sales
				// summary, and key is the stored login key, so a saved login must exist before
				// this runs.
				url.setmGetParamPrefix("act").setmGetParamValues("seller_sales");
				url.setmGetParamPrefix("op").setmGetParamValues("index");
				url.setmGetParamPrefix("key").setmGetParamValues(
						SharePreferenceUtil.getInstance(getActivity())
								.getUserLogin().getKey());

				param.setmHttpURL(url);

				// 发起请求,成功后执行onResponse方法,失败执行onErrorResponse方法
				RequestManager.getRequestData(getActivity(),
						CreatReqSuccessListener(), CreateErrorListener(), param);
		
	}
	
	
	private Response.Listener<Object> CreatReqSuccessListener() {
		return new Response.Listener<Object>() {

			@Override
			public void onResponse(Object obj) {
				AppLog.Logd(obj.toString());
				AppLog.Loge(" data success to load"+obj.toString());
				showUIDialogState(false);
				
				JSONTokener jsonParser=new JSONTokener(obj.toString());
				try {
					JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
					// If code is not 200, the TextViews keep their old text and a toast is shown.
					// If code is missing, getInt throws into the catch below.
					if(jsonObj.getInt("code")==200){
						// Only the first element of zong_sales is read. optString turns a JSON
						// null sum into the text null, which the check below catches.
						String s2=jsonObj.optJSONObject("data").getJSONArray("zong_sales").getJSONObject(0).optString("sum");
						// An empty or literal null value falls back to 0, so a seller with no
						// sales sees 0. A sum of 1520.00 is shown unchanged.
						if(Utility.isEmpty(s2) == false && !"null".equals(s2)) {
							allsale_moneyTv.setText(s2);
						}else{
							allsale_moneyTv.setText("0");
						}
						
						String s4=jsonObj.optJSONObject("data").getJSONArray("daily_sales").getJSONObject(0).optString("sum");
						if(Utility.isEmpty(s4) == false && !"null".equals(s4)) {
							daysale_moneyTv.setText(s4);
						}else{
							daysale_moneyTv.setText("0");
						}
					}else{
						showSmartToast("请求失败",Toast.LENGTH_LONG);
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					showSmartToast("请求失败",Toast.LENGTH_LONG);
				}
					
				
			}
		};
	}
	
	private Response.ErrorListener CreateErrorListener() {

		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				AppLog.Loge(" data failed to load"+error.getMessage());

				// Returns without touching the dialog once the activity is gone or the fragment is
				// detached. No toast is shown on the error path.
				if (getActivity() == null || isDetached() == true) {
					return;
				}

				if (isDetached() == true) {
					return;
				}

				showUIDialogState(false);
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showUIDialogState (true);
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_sale, container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onInitView(view);
	}

	private void onInitView(View view) {
		setTitleText(R.string.myprofit);
		setLeftHeadIcon(R.drawable.back,new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		allsale_moneyTv=(TextView) view.findViewById(R.id.allsale_money);
		daysale_moneyTv=(TextView)view.findViewById(R.id.daysale_money);
	}
	

	
	/**
	 * Passing true shows the dialog and stops outside touches from cancelling it. Passing false
	 * dismisses it, creating it first if needed.
	 */
	private void showUIDialogState (boolean flag)
	{
		if (m_obj_dialog == null)
		{
			m_obj_dialog = new UILoadingDialog (getActivity());
		}
		
		if (flag)
		{
			m_obj_dialog.show("正在加载");
			m_obj_dialog.setCanceledOnTouchOutside(false);
		}
		else
		{
			m_obj_dialog.dismiss();
		}
	}

}

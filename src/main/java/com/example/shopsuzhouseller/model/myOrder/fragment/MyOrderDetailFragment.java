/*
 * Shows one order's details, taking them from one of two sources chosen by the Intent extra
 * "ifShow". When it is false, the extra "id" holds the Order object itself, and onViewCreated
 * fills the views at once. When it is true, "id" holds a ticket string: onCreate fetches the order
 * from MYORDER_DETAIL_VALID, and the success listener fills the views. The validate button first
 * asks for confirmation, then sends the same key and ticket to MYORDER_DETAIL_VALID2 and shows the
 * server's message. The loading dialog is shared by both requests, and onDestroy closes it.
 */
package com.example.shopsuzhouseller.model.myOrder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.ListViewForScrollView;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.myOrder.adapter.OrderAdapter2;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.model.myOrder.parser.MyOrderDetailParser;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.IDialogRes;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.inputDialog;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

public class MyOrderDetailFragment extends CommonFragment {
	private TextView order_name;
	private TextView order_phone;
	private TextView order_code;
	private TextView order_time;
	private TextView goods_total_number;
	private TextView goods_total_price;
	private ListViewForScrollView listView;
	private OrderAdapter2 adapter;
	private LinearLayout layout;
	private TextView msg;
	private Order mOrder;
	private pcenterLoginMsg mUser;
	private TextView validate;
	private TextView order_used;
	/**
	 * Selects the source of the order in onAttach, and in initData also decides whether the totals
	 * are shown.
	 */
	private boolean ifShow;
	/**
	 * Set only when ifShow is true; both requests send it as the ticket parameter.
	 */
	private String ticket;
	private UILoadingDialog m_obj_dialog = null;
	/**
	 * Title of the confirmation dialog that the validate button opens.
	 */
	private String Valit = "确定验证?";
	/**
	 * Shown in order_used when the fetched order_state is "0".
	 */
	private String ValitString = "该订单已被验证或正处于退款中！";

	private ScrollView myScrollView;
	// scrolls the detail view back to the top after the product list is filled
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message scrolls the page back to the top; initData is the only sender.
			myScrollView.scrollTo(0, 0);
		};
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mUser = SharePreferenceUtil.getInstance(activity).getUserLogin();
		// A missing extra counts as false, which takes the Order-object path.
		ifShow = activity.getIntent().getBooleanExtra("ifShow", false);
		if (!ifShow) {
			// The extra must hold an Order, since it is cast directly.
			mOrder = (Order) activity.getIntent().getSerializableExtra("id");
		} else {
			ticket = activity.getIntent().getStringExtra("id");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the ticket path has to fetch the order; the other path already received it.
		if (ifShow) {
			getRequestData();
		}
	}

	@Override
	public void onDestroy() {
		// A reply after the screen has gone can no longer close the loading dialog, so it closes here.
		if (m_obj_dialog != null) {
			m_obj_dialog.dismiss();
		}
		super.onDestroy();
	}

	private void getRequestData() {
		showUIDialogState(true);
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_detail, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		// In the ticket path mOrder is still null here, so the views are filled later by the
		// success listener.
		if (!ifShow) {
			initData();
		}
	}

	private void initView(final View view) {
		setTitleText(R.string.myorder_detail);
		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);
		layout = (LinearLayout) view.findViewById(R.id.order_msg_layout);
		msg = (TextView) view.findViewById(R.id.order_msg);
		order_code = (TextView) view.findViewById(R.id.order_code);
		order_time = (TextView) view.findViewById(R.id.order_time);
		order_name = (TextView) view.findViewById(R.id.order_name);
		order_phone = (TextView) view.findViewById(R.id.order_phone);
		goods_total_number = (TextView) view
				.findViewById(R.id.goods_total_number);
		goods_total_price = (TextView) view.findViewById(R.id.goods_total_price);
		validate = (TextView) view.findViewById(R.id.validate);
		order_used = (TextView) view.findViewById(R.id.order_used);
		listView = (ListViewForScrollView) view.findViewById(R.id.pro_listView);
		validate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The string passed to Confirm is ignored; only the stored ticket is sent.
				new inputDialog(getActivity(), new IDialogRes() {

					@Override
					public void Confirm(String str) {
						// The dialog shown here is closed by either validate listener.
						showUIDialogState(true);
						requestValidate();
					}
				}).setTitle(Valit).show();
			}
		});

		myScrollView = (ScrollView) view.findViewById(R.id.myScrollView);
	}

	private void showUIDialogState(boolean state) {
		if (m_obj_dialog == null) {
			m_obj_dialog = new UILoadingDialog(getActivity());
		}
		if (state) {
			m_obj_dialog.show("正在加载");
			m_obj_dialog.setCanceledOnTouchOutside(false);
		} else {
			m_obj_dialog.dismiss();
		}
	}

	@Override
	public void requestData() {
		RequestParam<String> param = new RequestParam<String>();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.MYORDER_DETAIL_VALID);
		url.setmGetParamPrefix("key").setmGetParamValues(
				mUser.getKey());
		url.setmGetParamPrefix("ticket").setmGetParamValues(
				ticket);
		param.setmHttpURL(url);
		param.setmParserClassName(MyOrderDetailParser.class.getName());
		RequestManager.getRequestData(getActivity(),
				createMyReqSuccessListener(), createMyReqErrorListener(), param);
	}

	private Response.Listener<Object> createMyReqSuccessListener() {
		return new Response.Listener<Object>() {
			@Override
			public void onResponse(Object object) {
				// The dialog is closed before the activity check, so it also closes when the reply
				// comes back after the fragment has detached.
				showUIDialogState(false);
				@SuppressWarnings("rawtypes")
				ResultInfo info = (ResultInfo) object;
				if (getActivity() == null) {
					return;
				}
				// Any other code closes the dialog and shows nothing more.
				if (info.getmCode() == 200) {
					mOrder = (Order) info.getObject();
					if ("1".equals(mOrder.getOrder_state())) {
						validate.setVisibility(View.VISIBLE);
						order_used.setVisibility(View.GONE);
					} else if ("0".equals(mOrder.getOrder_state())) {
						validate.setVisibility(View.GONE);
						order_used.setVisibility(View.VISIBLE);
						order_used.setText(ValitString);
					}
					// Called only after mOrder has been replaced by the parsed order, because
					// initData reads every field from it.
					initData();
				}
			}
		};
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (getActivity() == null || isDetached()) {
					return;
				}
				showUIDialogState(false);
				AppLog.Loge(" data failed to load" + error.getMessage());
				if (getActivity() == null || isDetached()) {
					return;
				}
				Toast.makeText(getActivity(), "获取订单详情失败", Toast.LENGTH_SHORT)
						.show();

			}
		};
	}

	private void requestValidate() {
		RequestParam<String> param = new RequestParam<String>();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.MYORDER_DETAIL_VALID2);
		url.setmGetParamPrefix("key").setmGetParamValues(
				mUser.getKey());
		url.setmGetParamPrefix("ticket").setmGetParamValues(
				ticket);
		param.setmHttpURL(url);
		// commonParser is used here; the success listener only reads the result message.
		param.setmParserClassName(commonParser.class.getName());
		RequestManager.getRequestData(getActivity(),
				createValidateSuccessListener(), createValidateErrorListener(),
				param);
	}

	private Response.Listener<Object> createValidateSuccessListener() {
		return new Response.Listener<Object>() {
			@Override
			public void onResponse(Object object) {
				showUIDialogState(false);
				@SuppressWarnings("rawtypes")
				ResultInfo info = (ResultInfo) object;
				// Runs on every reply whatever its code: the button is hidden and the server's
				// message, success or refusal, takes its place.
				validate.setVisibility(View.GONE);
				order_used.setVisibility(View.VISIBLE);
				order_used.setText(info.getmMessage());
			}
		};
	}

	private Response.ErrorListener createValidateErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (getActivity() == null || isDetached()) {
					return;
				}
				showUIDialogState(false);
				AppLog.Loge(" data failed to load" + error.getMessage());
				if (getActivity() == null || isDetached()) {
					return;
				}
				Toast.makeText(getActivity(), "验证失败！", Toast.LENGTH_SHORT)
						.show();

			}
		};
	}

	private void initData() {
		order_code.setText(mOrder.getoSn());
		order_time.setText(mOrder.getBuyTime());
		// Needs getBuyerNameInfo() to be non-null, or this throws.
		order_name.setText(mOrder.getBuyerNameInfo().getBuyName());
		order_phone.setText(mOrder.getBuyerNameInfo().getBuyPhone());
		// The totals are shown only in the Order-object path; the ticket path hides both views.
		if (!ifShow) {
			
			// Wraps the value in bold coloured HTML: a pro_count of "3" shows as 总数：3件, with the 3
			// styled.
			Spanned s1 = Html.fromHtml("总数："+"<b><font color=#FC3237>"+mOrder.getPro_count()+"</font></b>"+"件");
			Spanned s2 =  Html.fromHtml("合计："+"<b><font color=#FC3237>"+"￥"+mOrder.getOrderPrice()+"</font></b>");
			goods_total_number.setText(s1);
			goods_total_price.setText(s2);
		} else {
			goods_total_number.setVisibility(View.GONE);
			goods_total_price.setVisibility(View.GONE);
		}

		adapter = new OrderAdapter2(getActivity(), mOrder.getProList());
		listView.setAdapter(adapter);
		// The scroll to the top is posted 200 ms after the adapter is set, not run at once.
		mHandler.sendEmptyMessageDelayed(0, 200);
		// When Utility.isEmpty reports the note as empty, the whole note section is hidden;
		// otherwise the note text is shown.
		if (Utility.isEmpty(mOrder.getOrder_msg())) {
			layout.setVisibility(View.GONE);
		} else {
			msg.setText(mOrder.getOrder_msg());
		}
	}
}

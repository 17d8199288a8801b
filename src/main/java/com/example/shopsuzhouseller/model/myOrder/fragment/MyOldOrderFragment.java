/*
 * Shows the seller's orders as a paged pull-to-refresh list. onAttach reads the logged-in user,
 * whose key every request needs, and onCreate fires the first request before any view exists. Each
 * request asks the MYORDER endpoint for page number page with Constant.PAGE_SIZE rows, and
 * MyOrderParser turns the reply into a List<Order> that is appended to mDataList, the list that
 * backs the OrderAdapter. Refresh clears the list and starts again at page 1, load-more moves to
 * the next page, and a failed request moves page back. Tapping a row hands the tapped Order to the
 * detail screen.
 */
package com.example.shopsuzhouseller.model.myOrder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.base.view.XListView;
import com.example.shopsuzhouseller.model.myOrder.adapter.OrderAdapter;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.model.myOrder.parser.MyOrderParser;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.UIHelper;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * XListView calls back onRefresh and onLoadMore through the listener interface implemented here.
 */
public class MyOldOrderFragment extends CommonFragment implements XListView.IXListViewListener {
	private XListView mXListView;
	private OrderAdapter mOrderListAdapter;
	/**
	 * Read once in onAttach; requestData uses its key on every request.
	 */
	private pcenterLoginMsg mUser;
	private TextView empty;
	/**
	 * One-based number of the page last requested; a failed request moves it back, but never below
	 * 1.
	 */
	private int page = 1;

	/**
	 * Handed to OrderAdapter in initView; every change to it here is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<Order> mDataList = new ArrayList<Order>();
	private UILoadingDialog m_obj_dialog = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This has to happen in onAttach because onCreate calls requestData at once, and that
		// reads mUser.getKey().
		mUser = SharePreferenceUtil.getInstance(activity).getUserLogin();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first page is requested before onCreateView, so a reply can arrive while the view is
		// still being built.
		getRequestData();
	}

	
	private void getRequestData() {
		showUIDialogState(true);
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_old_order_list,container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(final View view) {
		setTitleText(R.string.old_order);
		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);
		mXListView = (XListView) view.findViewById(R.id.order_listView);
		mXListView.setXListViewListener(this);
		// Load-more stays off until a reply brings back a full page.
		mXListView.setPullLoadEnable(false);
		mOrderListAdapter = new OrderAdapter(getActivity(), mDataList);
		mXListView.setAdapter(mOrderListAdapter);
		empty = (TextView) view.findViewById(R.id.order_empty);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Order order = (Order) parent.getItemAtPosition(position);
				// Passes the tapped Order object itself, not its id, to the detail screen.
				UIHelper.toMyOrderDetailActivity(MyOldOrderFragment.this, order, false);
			}
			
		});
	}
	
	private void showUIDialogState(boolean state) {
		// Created on first use and then reused, so repeated loads show and hide the same dialog.
		if (m_obj_dialog == null) {
			m_obj_dialog = new UILoadingDialog(getActivity());
		}
		if (state) {
			m_obj_dialog.show("正在加载");
			// The user cannot close the dialog by tapping outside it while a request runs.
			m_obj_dialog.setCanceledOnTouchOutside(false);
		} else {
			m_obj_dialog.dismiss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Puts a fixed key and value into outState so the Bundle is never empty when the
		// superclass saves it.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void requestData() {
		RequestParam<String> param = new RequestParam<String>();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.MYORDER);
		url.setmGetParamPrefix("key").setmGetParamValues(
				mUser.getKey());
		url.setmGetParamPrefix("curpage").setmGetParamValues(page + "");
		// The page size must match the list.size()<PAGE_SIZE check in the success listener, which
		// decides whether another page may exist.
		url.setmGetParamPrefix("page").setmGetParamValues(Constant.PAGE_SIZE + "");
		// The parser is named by class; on code 200 the success listener casts the result object
		// to List<Order>.
		param.setmParserClassName(MyOrderParser.class.getName());
		param.setmHttpURL(url);
		RequestManager.getRequestData(getActivity(),
				createMyReqSuccessListener(), createMyReqErrorListener(), param);
	}

	@SuppressWarnings("unchecked")
	private Response.Listener<Object> createMyReqSuccessListener() {
		return new Response.Listener<Object>() {
			@Override
			public void onResponse(Object obj) {
				// Every reply closes the dialog and stops both pull indicators before its code is
				// checked.
				showUIDialogState(false);
				wz_LogUtil.i("test", "请求数据成功");
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
				@SuppressWarnings("rawtypes")
				ResultInfo result = (ResultInfo) obj;
				if (result.getmCode() == 200) {
					List<Order> list = (List<Order>) result.getObject();
					if (list != null) {
						mXListView.setPullRefreshEnable(true);
						// If PAGE_SIZE were 10, a page of 7 rows turns load-more off, and a page
						// of exactly 10 turns it on. If the next page then comes back empty, its
						// size 0 is below 10 and load-more goes off.
						if (list.size()<Constant.PAGE_SIZE) {
							mXListView.setPullLoadEnable(false);
						}else {
							mXListView.setPullLoadEnable(true);
						}
						// Appends rather than replaces, so the pages build up in order; onRefresh
						// clears the list first.
						mDataList.addAll(list);
					} else {
						// A success reply with no list means there is nothing more to load.
						mXListView.setPullLoadEnable(false);
					}
				} else {
					// Undoes the page++ from onLoadMore, so the next load-more asks for the same
					// page again; the first page is never moved below 1.
					if (page > 1) {
						page--;
					}
					showSmartToast(result.getmMessage(), Toast.LENGTH_LONG);
				}
				// The empty text is judged on the whole list, so a later failing page still shows
				// the rows loaded before.
				if (mDataList.size() == 0) {
					empty.setVisibility(View.VISIBLE);
					mXListView.setEmptyView(empty);
				} else {
					empty.setVisibility(View.GONE);
				}
				mOrderListAdapter.notifyDataSetChanged();
			}
		};
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A reply that arrives after the fragment has left its activity is ignored, since
				// the toast and the dialog need the activity.
				if (getActivity() == null || isDetached()) {
					return;
				}
				mXListView.stopLoadMore();
				mXListView.stopRefresh();
				if (page > 1) {
					page--;
				}
				showUIDialogState(false);
				wz_LogUtil.i("test", "请求数据失败");
				Toast.makeText(getActivity(),
						getActivity().getResources().getString(R.string.request_error), Toast.LENGTH_LONG).show();
			}
		};
	}
	
	@Override
	public void onRefresh() {
		// The list is cleared and redrawn before the reply arrives, so it stays empty until page 1
		// comes back.
		mDataList.clear();
		mOrderListAdapter.notifyDataSetChanged();
		page = 1;
		requestData();
	}

	
	@Override
	public void onLoadMore() {
		// A failed load steps page back, so the next load-more asks for the same page again.
		page++;
		requestData();
	}

}

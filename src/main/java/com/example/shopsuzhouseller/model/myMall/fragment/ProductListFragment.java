/*
 * Loads the seller's products a page at a time and shows them in an XListView. Every request sends
 * the saved login key, the page number mPage, and the page size. A successful reply appends its
 * products to mList, which the adapter shares, so pages build up in order. Pull-to-refresh turns
 * on after the first successful reply, and load-more is available only while the server reports
 * hasmore. A failed load-more steps mPage back so that the same page is asked for again.
 */
package com.example.shopsuzhouseller.model.myMall.fragment;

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
import com.example.shopsuzhouseller.bean.MyResultInfo;
import com.example.shopsuzhouseller.model.myMall.adapter.ProductAdapter;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.myMall.parser.CommonProductListParser;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.UIHelper;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家中心商品列表：分页加载，下拉刷新，服务器 hasmore 时可加载更多；点击商品进入详情
 */
public class ProductListFragment extends CommonFragment implements XListView.IXListViewListener {

	private XListView mListView;
	private ProductAdapter mAdapter;
	private TextView empty;
	/**
	 * This is the 1-based page number that the next request will ask for. onLoadMore raises it
	 * first, and a failed reply lowers it again, but never below 1.
	 */
	private int mPage = 1;
	private List<Product> mList = new ArrayList<Product>();
	/**
	 * The dialog is created on first use and then reused for every show and dismiss.
	 */
	private UILoadingDialog m_obj_dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showUIDialogState(true);
		// The first page is requested in onCreate, before the list view exists, with the loading
		// dialog already showing.
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_product_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleText(R.string.my_products);
		setLeftHeadIcon(Constant.HEADER_TITLE_LEFT_ICON_DISPLAY_FLAG);
		mListView = (XListView) view.findViewById(R.id.xlistview);
		mListView.setXListViewListener(this);
		// Both gestures stay off until the first successful reply, so nothing can start a second
		// request while the first page is still loading.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mAdapter = new ProductAdapter(getActivity(), mList);
		mListView.setAdapter(mAdapter);
		empty = (TextView) view.findViewById(R.id.order_empty);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter position already counts XListView's header row, so the item is read
				// through parent.getItemAtPosition and not from mList by index.
				UIHelper.toProductInfoActivity(ProductListFragment.this, (Product) parent.getItemAtPosition(position));
			}
		});
	}

	@Override
	public void requestData() {
		RequestParam<Object> param = new RequestParam<Object>();
		HttpURL url = new HttpURL();
		url.setmBaseUrl(Constant.BASE_URL + Constant.REQ_PRODUCT_URL);
		url.setmGetParamPrefix("key").setmGetParamValues(
				SharePreferenceUtil.getInstance(getActivity()).getUserLogin().getKey());
		// "curpage" carries the page number and "page" carries the page size. For example, the
		// second page of 10 is sent as curpage=2, page=10.
		url.setmGetParamPrefix("curpage").setmGetParamValues(mPage + "");
		url.setmGetParamPrefix("page").setmGetParamValues(Constant.PAGE_SIZE + "");
		param.setmParserClassName(CommonProductListParser.class.getName());
		param.setmHttpURL(url);
		RequestManager.getRequestData(getActivity(), creatReqSuccessListener(), createErrorListener(), param);
	}

	private Response.Listener<Object> creatReqSuccessListener() {
		return new Response.Listener<Object>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Object obj) {
				// If the reply arrives after the screen is gone, it is ignored and none of the
				// views are touched.
				if (getActivity() == null || isDetached()) {
					return;
				}
				showUIDialogState(false);
				// Both stop calls run whatever gesture started the request, so the list's busy
				// flags are always cleared.
				mListView.stopLoadMore();
				mListView.stopRefresh();
				MyResultInfo info = (MyResultInfo) obj;
				if (info.getmCode() == 200) {
					mListView.setPullRefreshEnable(true);
					// hasmore decides whether the footer is shown and whether scrolling to the end
					// loads another page.
					mListView.setPullLoadEnable(info.isHasmore());
					// New items are appended and not replaced. onRefresh is what empties the list
					// before page 1 is requested again.
					mList.addAll((List<Product>) info.getObject());
					mAdapter.notifyDataSetChanged();
					// The empty-state text depends on the total item count, not on the size of
					// this one page.
					empty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
				} else {
					// For example, if page 3 fails, mPage goes back to 2 and the next load-more
					// asks for page 3 again. A failed first page stays at 1.
					if (mPage > 1) {
						mPage--;
					}
					showSmartToast(info.getmMessage(), Toast.LENGTH_LONG);
				}
			}
		};
	}

	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AppLog.Loge(" data failed to load" + error.getMessage());
				if (getActivity() == null || isDetached()) {
					return;
				}
				mListView.stopLoadMore();
				mListView.stopRefresh();
				// This steps the page back the same way as a non-200 reply, so a network error
				// also leaves the next load-more retrying the same page.
				if (mPage > 1) {
					mPage--;
				}
				showUIDialogState(false);
				showSmartToast(getString(R.string.request_error), Toast.LENGTH_LONG);
			}
		};
	}

	@Override
	public void onRefresh() {
		// Refreshing starts again from page 1 with an empty list, so the next successful reply
		// replaces everything that was shown before.
		mPage = 1;
		mList.clear();
		mAdapter.notifyDataSetChanged();
		requestData();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, because requestData reads mPage when it builds
		// the URL.
		mPage++;
		requestData();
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
}

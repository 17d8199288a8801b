/*
 * Shows a paged list of comments, either for one product or for the seller's store, and lets the
 * seller reply to a single comment from a popup input. onAttach reads the mode, and in product
 * mode the Product, from the activity's intent. onCreate sends the first request before any view
 * exists, and onViewCreated then builds the list, the adapter and the reply popup. requestData
 * picks the endpoint and parser by mode, and the success listener appends each page to mList,
 * which the adapter shares. When the adapter reports a reply tap, handReply stores that comment
 * and opens the popup; replyRequest posts the text, and on success the stored comment's seller
 * reply is updated in place.
 */
package com.example.shopsuzhouseller.model.myMall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.base.view.XListView;
import com.example.shopsuzhouseller.bean.MyResultInfo;
import com.example.shopsuzhouseller.model.myMall.adapter.CommentAdapter;
import com.example.shopsuzhouseller.model.myMall.bean.Comment;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.myMall.bean.StoreCommentList;
import com.example.shopsuzhouseller.model.myMall.parser.CommentListParser;
import com.example.shopsuzhouseller.model.myMall.parser.CommentListParser2;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;
import com.hylappbase.utils.IntentBundleKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** 
 *
 * @description 评论
 */
public class CommentListFragment extends CommonFragment implements
		XListView.IXListViewListener {

	private XListView mListView;
	private CommentAdapter mAdapter;
	private TextView empty;
	private View view;

	/**
	 * True means product comments and false means store comments; it selects the list endpoint,
	 * the parser, the reply endpoint and the source of the score.
	 */
	private boolean mIsProOrSellerComment;
	private Product mProduct;
	private RatingBar mRatingBar;
	private TextView mScoreTv;
	/**
	 * 1-based page index: onLoadMore increments it, onRefresh resets it to 1, and a failed load
	 * decrements it, never below 1.
	 */
	private int mPage = 1;
	/**
	 * The adapter holds this same list, so the success listener appends pages to it and onRefresh
	 * clears it, each followed by notifyDataSetChanged.
	 */
	private List<Comment> mList = new ArrayList<Comment>();
	private String mProId;
	/**
	 * The comment being replied to; handReply sets it, and replyRequest and the reply success
	 * listener read it.
	 */
	private Comment mComment;

	/**
	 * Created on first use in showUIDialogState.
	 */
	private UILoadingDialog m_obj_dialog = null;
	private EditText replyEdit;
	private Button sendBtn;// 发送按钮

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mIsProOrSellerComment = activity.getIntent().getBooleanExtra(
				IntentBundleKey.REDIRECT_TYPE, false);
		if (mIsProOrSellerComment) {
			// Product mode requires the intent to carry a Product; its id becomes the goods_id
			// parameter.
			mProduct = (Product) activity.getIntent().getSerializableExtra(
					IntentBundleKey.PRODUCT);
			mProId = mProduct.getmId();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the loading dialog and starts the first page request before onCreateView runs, so
		// the list views are set up only after this call.
		showUIDialogState(true);
		requestData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mall_product_comment,
				container, false);
		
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
		setLeftHeadIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});
		setTitleText(R.string.mall_product_comment_title);

		mListView = (XListView) view.findViewById(R.id.xlistview);
		mListView.setXListViewListener(this);
		// Both pull gestures stay off until a successful response enables refresh, and load-more
		// as well if the server reports more pages.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		// The curReply callback is how the adapter hands a tapped comment back to this fragment.
		mAdapter = new CommentAdapter(getActivity(), mList, new curReply());
		mListView.setAdapter(mAdapter);
		empty = (TextView) view.findViewById(R.id.order_empty);
		mRatingBar = (RatingBar) view.findViewById(R.id.rate_bar);
		mScoreTv = (TextView) view.findViewById(R.id.score);
		// In product mode the score comes from the passed Product; in store mode it is filled in
		// from the server reply.
		if (mIsProOrSellerComment) {
			mRatingBar.setRating(mProduct.getScore());
			mScoreTv.setText(getString(R.string.mall_product_score_num,
					mProduct.getScore()));
		}
		// 回复布局
		View editView = getActivity().getLayoutInflater().inflate(
				R.layout.friend__replay_input, null);
		// The last argument makes the popup focusable so the reply field can take keyboard input;
		// with a background drawable set, setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		editWindow = new PopupWindow(editView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		editWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.write));
		editWindow.setOutsideTouchable(true);
		replyEdit = (EditText) editView.findViewById(R.id.reply);
		sendBtn = (Button) editView.findViewById(R.id.send_msg);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void requestData() {
		RequestParam<Object> param = new RequestParam<Object>();
		HttpURL url = new HttpURL();
		url.setmBaseUrl("https://www.mall-server.example/mobile/index.php");
		// "page" is the page size, fixed at PAGE_SIZE; "curpage" is the 1-based page index.
		url.setmGetParamPrefix("page").setmGetParamValues(Constant.PAGE_SIZE + "");
		url.setmGetParamPrefix("curpage").setmGetParamValues(
				mPage + "");
		url.setmGetParamPrefix("key").setmGetParamValues(
				SharePreferenceUtil.getInstance(getActivity()).getUserLogin()
						.getKey());
		if (!mIsProOrSellerComment) {
			// 商家评论列表
			url.setmGetParamPrefix("act").setmGetParamValues(
					"seller_comment");
			url.setmGetParamPrefix("op").setmGetParamValues(
					"commentlist");
			// CommentListParser2 yields a StoreCommentList, and the success listener casts to that
			// type in store mode, so the two must stay in step.
			param.setmParserClassName(CommentListParser2.class.getName());
		} else {
			// 商品评论列表
			url.setmGetParamPrefix("act").setmGetParamValues(
					"seller_goods");
			url.setmGetParamPrefix("op").setmGetParamValues(
					"goods_comment");
			url.setmGetParamPrefix("goods_id").setmGetParamValues(mProId);
			// CommentListParser yields a List<Comment>, which the success listener casts directly
			// in product mode.
			param.setmParserClassName(CommentListParser.class.getName());
		}
		param.setmHttpURL(url);
		RequestManager.getRequestData(getActivity(),
				CreatReqSuccessListener(), CreateErrorListener(), param);

	}

	private Response.Listener<Object> CreatReqSuccessListener() {
		return new Response.Listener<Object>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Object obj) {
				AppLog.Logd(obj.toString());
				// 将Json格式的数据显示出来
				AppLog.Loge(" data success to load" + obj.toString());
				// As on the error path, a reply after the fragment has left its activity is dropped.
				if (getActivity() == null || isDetached()) {
					return;
				}
				showUIDialogState(false);
				mListView.stopLoadMore();
				mListView.stopRefresh();
				// Both parsers wrap their result in a MyResultInfo; code 200 marks success.
				MyResultInfo info = (MyResultInfo) obj;
				if (info.getmCode() == 200) {
					List<Comment> list;
					if (!mIsProOrSellerComment) {
						StoreCommentList mInfo = ((StoreCommentList) info
								.getObject());
						list = mInfo.getList();
						// The score may be empty or the literal text "null"; either case shows 5.
						// A score of "4.5" sets the rating to 4.5 and puts "4.5" into the score
						// text.
						if (!Utility.isEmpty(mInfo.getScore())
								&& !"null".equals(mInfo.getScore())) {
							mRatingBar.setRating(Float.parseFloat(mInfo
									.getScore()));
							mScoreTv.setText(getString(
									R.string.mall_product_score_num,
									mInfo.getScore()));
						} else {
							mRatingBar.setRating(5);
							mScoreTv.setText(getString(
									R.string.mall_product_score_num, 5));
						}
					} else {
						list = (List<Comment>) info.getObject();					
					}
					mListView.setPullRefreshEnable(true);
					if (info.isHasmore()) {
						mListView.setPullLoadEnable(true);
					} else {
						mListView.setPullLoadEnable(false);
					}
					// Results are appended, not replaced, so after a refresh page 1 lands in the
					// list that onRefresh emptied.
					mList.addAll(list);
					mAdapter.notifyDataSetChanged();
					
					if (mList.size() == 0) {
						empty.setVisibility(View.VISIBLE);
						mListView.setEmptyView(empty);
					} else {
						empty.setVisibility(View.GONE);
					}
				} else {
					// A non-200 reply steps the page back so the next load-more asks for the same
					// page again; page 1 is never lowered.
					if (mPage > 1) {
						mPage--;
					}
					showSmartToast(info.getmMessage(), Toast.LENGTH_LONG);
				}

			}

		};
	}

	private Response.ErrorListener CreateErrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// 打印出错信息
				AppLog.Loge(" data failed to load" + error.getMessage());
				if (getActivity() != null && !isDetached()) {
					if (getActivity() != null && !isDetached()) {
						mListView.stopLoadMore();
						mListView.stopRefresh();
					}
					// On a network error the page is rolled back the same way and the list is left
					// as it was.
					if (mPage > 1) {
						mPage--;
					}
					showUIDialogState(false);
				}

			}
		};
	}

	private PopupWindow editWindow;
	private InputMethodManager manager;

	/**
	 * Requires onInitView to have run, since it uses editWindow, replyEdit and the root view as
	 * the anchor; the popup opens at the bottom of the screen.
	 */
	private void showDiscuss() {
		replyEdit.setFocusable(true);
		replyEdit.requestFocus();
		editWindow.setFocusable(true);
		editWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		editWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 显示窗口
		editWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// Kept in a field so the dismiss listener can reach it: toggleSoftInput brings up the
		// keyboard here and toggles it away again when the popup closes.
		manager = (InputMethodManager) getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 显示软键盘
		editWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘

			}
		});
	}

	@Override
	public void onRefresh() {
		// Clears the list and notifies the adapter before the request, so old rows are gone while
		// page 1 loads.
		mPage = 1;
		mList.clear();
		mAdapter.notifyDataSetChanged();
		requestData();

	}

	@Override
	public void onLoadMore() {
		// Advances before the request; a failed load steps mPage back, so the next load-more asks
		// for the same page again.
		mPage++;
		requestData();

	}

	/**
	 * 
	 * 评论回复接口
	 * 
	 */
	public void replyRequest() {
		// Needs mComment to have been set by handReply; the reply text is posted as a JSON body
		// under "commentcontent".
		RequestParam<Object> param = new RequestParam<Object>();
		HttpURL url = new HttpURL();
		url.setmBaseUrl("https://www.mall-server.example/mobile/index.php");
		url.setmGetParamPrefix("key").setmGetParamValues(
				SharePreferenceUtil.getInstance(getActivity()).getUserLogin()
						.getKey());
		// Store replies send the comment id as seval_id; product replies send the same getId()
		// value as geval_id.
		if (!mIsProOrSellerComment) {
			// 商家回复
			url.setmGetParamPrefix("act").setmGetParamValues(
					"seller_comment");
			url.setmGetParamPrefix("op").setmGetParamValues("addcomment");
			// 评论id(seval_id)
			url.setmGetParamPrefix("seval_id").setmGetParamValues(
					mComment.getId());
		} else {
			// 商品回复
			url.setmGetParamPrefix("act").setmGetParamValues(
					"seller_goods");
			url.setmGetParamPrefix("op").setmGetParamValues(
					"update_comment");
			url.setmGetParamPrefix("geval_id").setmGetParamValues(
					mComment.getId());
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("commentcontent", replyEdit.getText().toString());
		param.setmPostarams(new JSONObject(map));
		param.setPostRequestMethod();
		param.setmHttpURL(url);
		RequestManager.getRequestData(getActivity(),
				replyReqSuccessListener(), replyErrorListener(), param);
	}

	private Response.Listener<Object> replyReqSuccessListener() {
		return new Response.Listener<Object>() {

			@Override
			public void onResponse(Object obj) {
				AppLog.Logd(obj.toString());
				// 将Json格式的数据显示出来
				AppLog.Loge(" data success to load" + obj.toString());
				// The send button is enabled again on every reply response, whether or not the
				// reply succeeded.
				sendBtn.setEnabled(true);
				// No parser class is set on this request, so the raw response is parsed here and
				// only its "code" field is read.
				JSONTokener jsonParser = new JSONTokener(obj.toString());

				try {
					JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
					int code = jsonObject.getInt("code");
					showUIDialogState(false);
					if (code == 200) {
						showSmartToast("回复成功",
								Toast.LENGTH_LONG);
						editWindow.dismiss();
						// Updates the comment object held in mList, so the adapter shows the reply
						// without reloading the list.
						mComment.setSellerReply(replyEdit.getText().toString()
								.trim());
						mAdapter.notifyDataSetChanged();
					} else {
						showSmartToast("回复失败",
								Toast.LENGTH_LONG);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};
	}

	private Response.ErrorListener replyErrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// 打印出错信息
				AppLog.Loge(" data failed to load" + error.getMessage());
				if (getActivity() != null && !isDetached()) {
					if (getActivity() != null && !isDetached()) {
						// Re-enables send, which the click handler disabled before the request.
						sendBtn.setEnabled(true);
						mListView.stopLoadMore();
						mListView.stopRefresh();
					}
					showUIDialogState(false);
				}

			}
		};
	}

	/**
	 * true shows the dialog with outside touches ignored; false dismisses it.
	 */
	private void showUIDialogState(boolean status) {
		if (m_obj_dialog == null) {
			m_obj_dialog = new UILoadingDialog(getActivity());
		}
		if (status) {
			m_obj_dialog.show("正在加载");
			m_obj_dialog.setCanceledOnTouchOutside(false);
		} else {
			m_obj_dialog.dismiss();
		}
	}

	// ---自定义的点击接口
	class curReply implements CommentAdapter.ReplyInter {
		@Override
		public void handReply(Comment obj) {
			mComment = obj;
			showDiscuss();
			// Each call installs a new click listener on the one shared send button.
			sendBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String replyStr = replyEdit.getText().toString().trim();
					// Text that is empty after trimming gets a toast and no request; otherwise
					// send is disabled and stays off until a response or error listener turns it
					// back on.
					if (replyStr == null || "".equals(replyStr)) {
						showSmartToast("回复为空！",
								Toast.LENGTH_LONG);
					} else {
						sendBtn.setEnabled(false);
						showUIDialogState(true);
						replyRequest();
					}

				}
			});
		}

	}
}

/*
 * Shows one product's details to the seller and loads that product's sales figures. onAttach takes
 * the Product from the hosting activity's intent extra "id". onCreate then uses it to request the
 * total and daily sold counts and money, with the loading dialog shown. onViewCreated binds the
 * views and fills the static fields from the Product right away, while the four sales TextViews
 * are filled only when the request succeeds. Taps on the picture-text and comment entries open
 * other screens through UIHelper with that same Product.
 */
package com.example.shopsuzhouseller.model.myMall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.ImageLoaderUtil;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;
import com.example.shopsuzhouseller.util.UIHelper;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.base.utils.Utility;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * @ClassName: ProductInfoFragment
 * @Description:  卖家中心商品详情
 * 
 */
public class ProductInfoFragment extends CommonFragment implements View.OnClickListener {

	private ImageView mBannerImg;
	private TextView mName;
	private TextView mPrices;
	private TextView mScore;
	private RatingBar mRBar;
	/**
	 * Set in onAttach from the intent and read by requestData, onDisplay and onClick. It is not
	 * reassigned elsewhere.
	 */
	private Product mProduct;
	private TextView mMarketPrice;
	private TextView mCommentNumTv;
	private RelativeLayout mCommentLayout;
	private UILoadingDialog m_obj_dialog = null;
	private TextView allsale_numTv;
	private TextView daysale_numTv;
	private TextView allsale_moneyTv;
	private TextView daysale_moneyTv;
	private TextView picDetailTv;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Intent intent = activity.getIntent();
		// onAttach runs before onCreate, so mProduct is already set when requestData builds
		// goods_id from it.
		mProduct = (Product) intent.getSerializableExtra("id");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showUIDialogState(true);
		requestData();
	}

	/**
	 * 加载数据
	 */
	@Override
	public void requestData() {

		// 准备请求连接的参数
		RequestParam param = new RequestParam<String>();
		
		HttpURL url = new HttpURL();
		
		url.setmBaseUrl(Constant.BASE_URL);

		url.setmGetParamPrefix("act").setmGetParamValues("seller_goods");
		url.setmGetParamPrefix("op").setmGetParamValues("goods_sales");
		// Concatenating with an empty string turns the product id into the text value that the URL
		// parameter needs.
		url.setmGetParamPrefix("goods_id").setmGetParamValues(mProduct.getmId()+"");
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
					if(jsonObj.getInt("code")==200){
						// zong_num carries the all-time totals and day_num the daily ones. Only
						// the first element of each array is read, for both num and money.
						JSONArray arr=jsonObj.optJSONObject("data").getJSONArray("zong_num");
						String s1=arr.getJSONObject(0).optString("num");
						// Counts get the 件 suffix and amounts get 元. An empty value, or the
						// literal null that optString gives for a JSON null, falls back to zero,
						// so num 12 shows as 12件 and a null money shows as 0元.
						if(Utility.isEmpty(s1) == false && !"null".equals(s1)) {
							allsale_numTv.setText(s1+"件");
						}else{
							allsale_numTv.setText("0件");
						}
						
						String s2=arr.getJSONObject(0).optString("money");
						if(Utility.isEmpty(s2) == false && !"null".equals(s2)) {
							allsale_moneyTv.setText(s2+"元");
						}else{
							allsale_moneyTv.setText("0元");
						}
						
						JSONArray arr2=jsonObj.optJSONObject("data").getJSONArray("day_num");
						String s3=arr2.getJSONObject(0).optString("num");
						if(Utility.isEmpty(s3) == false && !"null".equals(s3)) {
							daysale_numTv.setText(s3+"件");
						}else{
							daysale_numTv.setText("0件");
						}
						
						String s4=arr2.getJSONObject(0).optString("money");
						if(Utility.isEmpty(s4) == false && !"null".equals(s4)) {
							daysale_moneyTv.setText(s4+"元");
						}else{
							daysale_moneyTv.setText("0元");
						}
						
					}else{
						// A non-200 code and a parse failure end in the same toast. Fields already
						// set before a later JSONException keep their new text.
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

				// Stops without dismissing once the fragment has lost its activity or been
				// detached.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mall_product_info,
				container, false);

		return v;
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

		// Runs only after onInitView, because onDisplay writes into the views that it binds.
		onDisplay(mProduct);
	}

	private void onInitView(View view) {
		setTitleText(R.string.mall_product_detail);
		setLeftHeadIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		mBannerImg = (ImageView) view.findViewById(R.id.vpWrapper);
		mCommentNumTv = (TextView) view.findViewById(R.id.comment_num);
		mName = (TextView) view.findViewById(R.id.product_name);
		mMarketPrice = (TextView) view.findViewById(R.id.product_market_price);
		mPrices = (TextView) view.findViewById(R.id.product_price);
		// The strike-through goes on mPrices, which onDisplay fills with the market price, while
		// mMarketPrice shows the member price. setFlags replaces the paint's existing flags, so
		// anti-aliasing is set again here.
		mPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mScore = (TextView) view.findViewById(R.id.score);
		mRBar = (RatingBar) view.findViewById(R.id.rating_bar);
		picDetailTv=(TextView) view.findViewById(R.id.pic_text_detail);
		picDetailTv.setOnClickListener(this);
		mCommentLayout = (RelativeLayout) view.findViewById(R.id.goComment);
		mCommentLayout.setOnClickListener(this);
		allsale_numTv=(TextView) view.findViewById(R.id.allsale_num);
		daysale_numTv=(TextView)view.findViewById(R.id.daysale_num);
		allsale_moneyTv=(TextView) view.findViewById(R.id.allsale_money);
		daysale_moneyTv=(TextView)view.findViewById(R.id.daysale_money);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores one fixed string pair so the saved bundle is never empty before the superclass
		// adds its own state.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}


	/**
	 * Fills the static product views once. Because of the +"" concatenation, a null name displays
	 * as the text null, and the same score feeds both the rating bar and the score text.
	 */
	protected void onDisplay(Product p) {
		ImageLoader.getInstance().displayImage(p.getmImg(),
				mBannerImg, ImageLoaderUtil.mHallIconLoaderOptions);
		mName.setText(p.getmName()+"");
		mMarketPrice.setText("会员价:￥" + p.getmPrice());
		mPrices.setText("市场价:￥" + p.getmMarketPrice());
		mRBar.setRating(p.getScore());
		mScore.setText(p.getScore() + "分");
		mCommentNumTv.setText(p.getComments() + "人评价");
	}
	
	
	@Override
	public void onClick(View view) {
		// Both targets need the product, so taps do nothing when none arrived in the intent.
		if (mProduct == null)
			return;
		switch (view.getId()) {
		case R.id.pic_text_detail:
			// The picture-text screen receives only the id and name, while the comment screen
			// below receives the whole Product.
			UIHelper.toProPicTextActivity(this,mProduct.getmId(),mProduct.getmName());
			break;
		case R.id.goComment:
			UIHelper.toProductCommentActivity(this, mProduct);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Creates the loading dialog on first use. Passing true shows it without cancel on outside
	 * touch, and passing false dismisses it.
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

/*
 * Shows a web page in a WebView, with a thin progress bar on top and a loading dialog while a
 * separate request runs. onCreateView configures the WebView settings, rewrites the text size
 * through getUISize and refreshUI, keeps link clicks inside the view, adds the progress bar and
 * starts loading Url. onViewCreated then builds the title bar and calls requestData. Its listeners
 * hide the dialog and toast the outcome, and on code 200 they call showPage. Both listeners skip
 * all UI work once the fragment has no activity or is detached.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.MainActivity;
import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.base.fragment.CommonFragment;
import com.example.shopsuzhouseller.base.view.UILoadingDialog;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

/**
 * “关于” 页面
 */
public class AboutFragment extends CommonFragment implements View.OnClickListener {

	private setTitleContent m_obj_setTitle = null;				// title & content 的综合处理
	private WebView web ;									// WebView 组件
	private WebSettings settings = null;						// 相关设置
	private UILoadingDialog m_obj_dialog = null;				// 加载进度条显示
	private ProgressBar progressbar; 							// 处理进度的进度条
	/**
	 * Used both by the WebView load and by the request in requestData.
	 */
	private String Url = "http://www.shop.example/mobile/index.php?act=about";
	/**
	 * Text size step from 1 (smallest) to 5 (largest), matching the five TextSize values handled
	 * in getUISize and refreshUI.
	 */
	int fontSize = 1;																								
	
	@Override
	public void requestData() {
		// The dialog stays up until one of the two listeners dismisses it while the fragment is
		// still attached.
		showUIDialogState(true);

		RequestParam param = new RequestParam<>(); 
		HttpURL url = new HttpURL();
		// The request goes to Url, and on success the page is loaded again through the WebView.
		url.setmBaseUrl(Url);
		// RequestManager is given the parser by class name; the success listener casts its result
		// to ResultInfo.
		param.setmParserClassName(commonParser.class.getName());
		param.setmHttpURL(url);
		RequestManager.getRequestData(getActivity(), creatReqSuccessListener(), createErrorListener(), param);
	}

	private Response.Listener<Object> creatReqSuccessListener() {
		return new Response.Listener<Object>() {
			@Override
			public void onResponse(Object obj) {

					// As on the error path, a reply after the fragment has left its activity is dropped.
					if (getActivity() == null || isDetached()) {
						return;
					}
					showUIDialogState(false);

					ResultInfo info = (ResultInfo) obj;
					// Code 200 reloads the page and 201 toasts the server message; any other code
					// is only logged.
					if (200 == info.getmCode()) {
						wz_LogUtil.i(MainActivity.class, "获取页面成功");
						Toast.makeText(getActivity(),"获取页面成功", Toast.LENGTH_SHORT).show();
					
						showPage(info.getmMessage());
					} else if (201 == info.getmCode()) {
						wz_LogUtil.i(MainActivity.class, "获取页面失败");
						Toast.makeText(getActivity(), info.getmMessage(),Toast.LENGTH_SHORT).show();
					}
					wz_LogUtil.i(AboutFragment.class,
							"message = " + info.getmMessage());

				
			}
		};
	}

	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				if (getActivity() != null && !isDetached()) {
					showUIDialogState(false);
					wz_LogUtil.i(MainActivity.class, "请求失败");
					Toast.makeText(getActivity(),"请求失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.aboutwebview, container, false);
		web = (WebView) view.findViewById(R.id.webView);
		settings = web.getSettings();
		
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		
		// 设置字号
		getUISize();
		refreshUI();
		showKeepClickChange();
		
		web.getSettings().setJavaScriptEnabled(true); // 支持js
		web.getSettings().setDefaultTextEncodingName("utf-8");
		

		urlJumpInner();
		// The progress bar must exist before showProcessBar's callback can fire, so it is created
		// before the chrome client is set and before loadUrl.
		setProcessBar();
		showProcessBar();
		
		// 支持DOM存储
		web.getSettings().setDomStorageEnabled(true);
		
		// 加载页面内容
		web.loadUrl(Url);
		return view;
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// init wraps the inflated root in setTitleContent, so it runs here, once the view exists.
		init(view);
		requestData();
	}

	private void init(View rootView) {
		m_obj_setTitle = new setTitleContent(rootView);
		initTitle();
	}

	private void initTitle() {
		m_obj_setTitle.setTitleText(R.string.about);
		m_obj_setTitle.setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
	}

	/**
	 * 加载数据进度条状态对话框
	 * 
	 * @param state
	 *            true 显示 false 消失
	 */
	private void showUIDialogState(boolean state) {

			// The dialog is made once, on first use, and reused for every later show and dismiss.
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
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * 重新加载“关于”页面，参数未使用
	 */

	private void showPage(String html) {
		web.loadUrl(Url);
	}

	/**
	 * 超链接在当前WebView内打开
	 */
	private void urlJumpInner() {
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every followed link inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}

	/**
	 * 根据加载进度更新进度条
	 */
	private void showProcessBar() {
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				wz_LogUtil.i(AboutFragment.class, "进度:"
						+ newProgress * 100);
				// At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
				// progress, so a new page load brings it back.
				if (newProgress == 100) {
					progressbar.setVisibility(View.GONE);
				} else {
					if (progressbar.getVisibility() == View.GONE) {
						progressbar.setVisibility(View.VISIBLE);
					}
					progressbar.setProgress(newProgress);
				}
			}
		});
	}

	/**
	 * 设置进度条
	 */
	private void setProcessBar() {
		progressbar = new ProgressBar(getActivity(), null,
				android.R.attr.progressBarStyleHorizontal);
		// Full width and 3 pixels high, added as a child view of the WebView itself.
		progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				3));
		web.addView(progressbar);
	}

	/**
	 * 字号设置
	 */
	private void getUISize() {
		settings.setSupportZoom(true);
		// If no TextSize matches, fontSize keeps its previous value, which starts at 1.
		if (settings.getTextSize() == TextSize.SMALLEST) {
			fontSize = 1;
		} else if (settings.getTextSize() == TextSize.SMALLER) {
			fontSize = 2;
		} else if (settings.getTextSize() == TextSize.NORMAL) {
			fontSize = 3;
		} else if (settings.getTextSize() == TextSize.LARGER) {
			fontSize = 4;
		} else if (settings.getTextSize() == TextSize.LARGEST) {
			fontSize = 5;
		}
	}

	/**
	 * 刷新UI
	 */
	private void refreshUI() {
		// Clamping to 1..5 means an out-of-range step such as 7 is set as LARGEST, and 0 as
		// SMALLEST.
		if (fontSize > 5) {
			fontSize = 5;
		}
		if (fontSize < 1) {
			fontSize = 1;
		}
		switch (fontSize) {
		case 1:
			settings.setTextSize(TextSize.SMALLEST);
			break;
		case 2:
			settings.setTextSize(TextSize.SMALLER);
			break;
		case 3:
			settings.setTextSize(TextSize.NORMAL);
			break;
		case 4:
			settings.setTextSize(TextSize.LARGER);
			break;
		case 5:
			settings.setTextSize(TextSize.LARGEST);
			break;
		default:
			break;
		}
	}

	/**
	 * 启用内置缩放控件
	 */
	private void showKeepClickChange() {
		// Zoom support is already turned on in getUISize; this adds the built-in zoom controls.
		settings.setBuiltInZoomControls(true);
	}
}

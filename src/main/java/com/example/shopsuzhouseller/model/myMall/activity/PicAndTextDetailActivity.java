/*
 * Shows a product's rich description page. The title comes from the intent, and the page opens in
 * an embedded WebView. Callers must supply the product title under IntentBundleKey.PRODUCT_TITLE
 * and the product id under "id".
 */
package com.example.shopsuzhouseller.model.myMall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.util.Constant;
import com.example.shopsuzhouseller.util.setTitleContent;
import com.hylappbase.base.activities.BaseActivity;
import com.hylappbase.utils.IntentBundleKey;

/**
 * 商品图文详情：标题为商品名，WebView 加载商品的描述页
 */
public class PicAndTextDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_pic_text_detail);
		// The header views are looked up in the decor view, so they must exist in
		// activity_pic_text_detail.
		setTitleContent title = new setTitleContent(getWindow().getDecorView());
		title.setTitleText(getIntent().getStringExtra(IntentBundleKey.PRODUCT_TITLE), null);
		title.setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView web = (WebView) findViewById(R.id.webView);
		// With a plain WebViewClient set, links on the page open inside this WebView and not in an
		// outside browser.
		web.setWebViewClient(new WebViewClient());
		// The product id is appended directly after the GOODS_PIC_TEXT path segment.
		web.loadUrl("http://www.shop.example/mobile/" + Constant.GOODS_PIC_TEXT + getIntent().getStringExtra("id"));
	}
}

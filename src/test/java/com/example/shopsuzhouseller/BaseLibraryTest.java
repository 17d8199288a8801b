/*
 * Robolectric tests of the shared code that screens rely on. They cover URL encoding, parser
 * refusals reaching the error listener, parsers keeping the code of a reply that has no data, and
 * XListView ignoring repeated refresh or load-more requests.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.example.shopsuzhouseller.base.view.XListView;
import com.example.shopsuzhouseller.model.pcenter.parser.commonParser;
import com.example.shopsuzhouseller.model.pcenter.parser.loginParser;
import com.example.shopsuzhouseller.model.pcenter.parser.newPhoneNumParser;
import com.example.shopsuzhouseller.model.pcenter.parser.pcenterInfoParser;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.bean.ResultInfo;
import com.hylappbase.net.HttpURL;
import com.hylappbase.net.RequestManager;
import com.hylappbase.net.RequestParam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that every screen's requests and lists rest on. */
public class BaseLibraryTest extends ShopTestBase {

	@Test
	public void urlParametersJoinAnExistingQueryAndAreEncoded() {
		HttpURL url = new HttpURL();
		url.setmBaseUrl("http://www.shop.example/mobile/index.php");
		url.setmGetParamPrefix("act").setmGetParamValues("seller_goods");
		url.setmGetParamPrefix("ids").setmGetParamValues("1,2 三&x");
		// The second parameter joins with '&' because the first one added '?'. URLEncoder turns
		// ',' into %2C, the space into '+', 三 into its three UTF-8 bytes and '&' into %26.
		assertEquals("http://www.shop.example/mobile/index.php?act=seller_goods&ids=1%2C2+%E4%B8%89%26x", url.toString());
	}

	@Test
	public void answerTheParserCannotReadGoesToTheErrorListener() throws Exception {
		List<Object> answers = new ArrayList<>();
		List<VolleyError> errors = new ArrayList<>();
		// No setPostRequestMethod call, so this is a GET.
		RequestParam param = new RequestParam();
		HttpURL url = new HttpURL();
		url.setmBaseUrl("http://www.shop.example/mobile/goods/desc?id=101");
		param.setmHttpURL(url);
		// commonParser is expected to refuse the reply at this address, so parseNetworkResponse
		// returns a ParseError: one call to the error listener and none to the success listener.
		param.setmParserClassName(commonParser.class.getName());
		RequestManager.getRequestData(RuntimeEnvironment.getApplication(), answers::add, errors::add, param);
		waitFor(() -> errors.size() == 1);
		assertTrue(answers.isEmpty());
	}

	@Test
	public void refusalWithoutDataKeepsItsCode() {
		// Each parser receives a reply that holds only code 201 and must still return a ResultInfo
		// carrying that code.
		IParser[] parsers = {new commonParser(), new loginParser(), new newPhoneNumParser(), new pcenterInfoParser()};
		for (IParser parser : parsers) {
			assertEquals(201, ((ResultInfo) parser.fromJson("{\"code\":201}")).getmCode());
		}
	}

	@Test
	public void listAsksForMoreOrRefreshOnlyWhileEnabledAndNotAlreadyAsking() {
		XListView list = new XListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new android.widget.ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0));
		// calls[0] counts refreshes and calls[1] counts load-more requests.
		int[] calls = new int[2];
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				calls[0]++;
			}

			@Override
			public void onLoadMore() {
				calls[1]++;
			}
		});
		// With both features off, a tap on "more" and a pull down must not reach either listener.
		list.setPullLoadEnable(false);
		list.setPullRefreshEnable(false);
		OrdersTest.tapMore(list);
		OrdersTest.pullDown(list);
		assertEquals(0, calls[0] + calls[1]);

		list.setPullLoadEnable(true);
		list.setPullRefreshEnable(true);
		// The second tap and the second pull come while the first ones are still running, so each
		// listener counts only one call.
		OrdersTest.tapMore(list);
		OrdersTest.tapMore(list);
		OrdersTest.pullDown(list);
		OrdersTest.pullDown(list);
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);

		// Stopping ends the running load and refresh, so the next tap and pull fire again and both
		// counts reach 2.
		list.stopLoadMore();
		list.stopRefresh();
		OrdersTest.tapMore(list);
		OrdersTest.pullDown(list);
		assertEquals(2, calls[0]);
		assertEquals(2, calls[1]);
	}
}

/*
 * Covers the order screens: the paged order list built on XListView, order detail, ticket
 * validation, and two parsing and row-building edge cases checked without any server. Screen tests
 * reach the lists by logging in and clicking through the home page and MyOrderActivity, using
 * next() to build each started activity from its intent. XListView puts header and footer rows
 * into its adapter, so the helpers subtract them when counting orders and treat the last adapter
 * position as the "more" footer. ShopServer's static flags steer failures during a test.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shopsuzhouseller.base.view.XListView;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.myOrder.adapter.OrderAdapter2;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOldOrderActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOrderActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOrderDetailActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.ValidateActivity;
import com.example.shopsuzhouseller.model.myOrder.bean.Order;
import com.example.shopsuzhouseller.model.myOrder.parser.MyOrderDetailParser;
import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;
import com.hylappbase.bean.ResultInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

public class OrdersTest extends ShopTestBase {

	/**
	 * Both orderList and validateScreen start from this order hub reached from the home page.
	 */
	private MyOrderActivity myOrders(String user) throws Exception {
		homePageActivity home = login(user, "123456");
		click(home, R.id.id_homepage_original_tv1);
		return next(home, MyOrderActivity.class);
	}

	private MyOldOrderActivity orderList(String user) throws Exception {
		MyOrderActivity orders = myOrders(user);
		click(orders, R.id.my_order_list);
		return next(orders, MyOldOrderActivity.class);
	}

	/** Order rows only, without the list's header and footer rows. */
	private static int rows(XListView list) {
		// The adapter an XListView returns also counts header and footer views; one header, ten
		// orders and one footer give 12 - 1 - 1 = 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the list's "more" footer. */
	static void tapMore(XListView list) {
		// The footer is the adapter's last position; its first child is the tappable part, and the
		// cast needs the footer to be a ViewGroup.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
	}

	/**
	 * The footer's first child is hidden once no further page exists, so its visibility tells
	 * whether more can be loaded.
	 */
	static boolean offersMore(XListView list) {
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((ViewGroup) footer).getChildAt(0).getVisibility() == View.VISIBLE;
	}

	/** Pulls the list down from its top, as a finger would. */
	static void pullDown(XListView list) {
		// All three events share one down time so the list sees a single gesture, a drag of 280
		// pixels down from near the top that imitates a pull to refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	@Test
	public void orderListPagesRefreshesAndShowsGoodsCountAndTotal() throws Exception {
		MyOldOrderActivity list = orderList("seller");
		XListView view = (XListView) list.findViewById(R.id.order_listView);
		// The first page holds ten orders; the seller has thirteen in all, so the footer offers
		// more.
		waitFor(() -> rows(view) == 10);
		assertTrue(offersMore(view));
		// Item positions include the header, so the first order sits at getHeaderViewsCount().
		Order first = (Order) view.getItemAtPosition(view.getHeaderViewsCount());
		assertEquals("2026120001", first.getoSn());
		assertEquals("商品1", first.getProList().get(0).getmName());
		View row = view.getAdapter().getView(view.getHeaderViewsCount(), null, view);
		// The row sums the goods of the first order: 2 items for 20.00 in total.
		assertEquals("总数：2件", ((TextView) row.findViewById(R.id.goods_total_number)).getText().toString());
		assertEquals("合计：￥20.00", ((TextView) row.findViewById(R.id.goods_total_price)).getText().toString());

		pullDown(view);
		view.scrollListBy(300);
		// After the pull and a scroll the list is cleared, so it has 0 rows until the refreshed
		// first page arrives and the loading dialog closes.
		assertEquals(0, rows(view));
		waitFor(() -> rows(view) == 10 && !ShadowDialog.getLatestDialog().isShowing());
		// a page that failed is asked for again by the next "more"
		ShopServer.failNext = true;
		// The first tap meets the forced failure and only toasts request_error; the second brings
		// the last three orders, 10 + 3 = 13, after which the footer offers no more.
		tapMore(view);
		waitFor(() -> list.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
		tapMore(view);
		waitFor(() -> rows(view) == 13);
		assertFalse(offersMore(view));
		// Index 12 after the header is the thirteenth and last order.
		assertEquals("2026120013", ((Order) view.getItemAtPosition(view.getHeaderViewsCount() + 12)).getoSn());
	}

	@Test
	public void sellerWithoutOrdersSeesEmptyView() throws Exception {
		MyOldOrderActivity list = orderList("newseller");
		waitFor(() -> list.findViewById(R.id.order_empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void tappingAnOrderShowsItsDetail() throws Exception {
		MyOldOrderActivity list = orderList("seller");
		XListView view = (XListView) list.findViewById(R.id.order_listView);
		waitFor(() -> rows(view) == 10);
		int position = view.getHeaderViewsCount();
		// The position passed is the adapter position, header included, so this clicks the first
		// order.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, 0);
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		assertEquals("2026120001", text(detail, R.id.order_code));
		assertEquals("顾客1", text(detail, R.id.order_name));
		assertEquals("13700000001", text(detail, R.id.order_phone));
		assertEquals("总数：2件", text(detail, R.id.goods_total_number));
		assertEquals("尽快发货", text(detail, R.id.order_msg));
		ListView goods = (ListView) detail.findViewById(R.id.pro_listView);
		View goodsRow = goods.getAdapter().getView(0, null, goods);
		// Each goods row shows its spec as name:value; pairs and its quantity with an X prefix.
		assertEquals("规格:标准;", ((TextView) goodsRow.findViewById(R.id.goods_tasty)).getText().toString());
		assertEquals("X2", ((TextView) goodsRow.findViewById(R.id.goods_number)).getText().toString());
	}

	@Test
	public void orderDetailWithoutBuyerOrGoodsStillParses() {
		// Parsed directly, with no buyer fields and an empty goods array, the parser must still
		// yield an Order with its serial number and an empty, non-null goods list.
		Order order = (Order) ((ResultInfo) new MyOrderDetailParser()
				.fromJson("{\"code\":200,\"data\":{\"order_sn\":\"2026120001\",\"extend_order_goods\":[]}}")).getObject();
		assertEquals("2026120001", order.getoSn());
		assertEquals(0, order.getProList().size());
	}

	@Test
	public void goodsRowWithSpecNamesButNoValues() {
		Product product = new Product();
		// Spec names are a JSON object of id to name while goods_spec is the string false, so
		// there are no values and each name is printed with an empty value.
		product.setSpec_name("{\"1\":\"颜色\",\"2\":\"尺码\"}");
		product.setGoods_spec("false");
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		// The application serves as context and a bare ListView as parent, since inflating a row
		// needs no activity.
		View row = new OrderAdapter2(RuntimeEnvironment.getApplication(), Arrays.asList(product)).getView(0, null, parent);
		assertEquals("颜色:;尺码:;", ((TextView) row.findViewById(R.id.goods_tasty)).getText().toString());
	}

	private ValidateActivity validateScreen() throws Exception {
		MyOrderActivity orders = myOrders("seller");
		click(orders, R.id.my_order_validate);
		return next(orders, ValidateActivity.class);
	}

	private MyOrderDetailActivity validate(String ticket) throws Exception {
		ValidateActivity validate = validateScreen();
		type(validate, R.id.validate_ticket, ticket);
		click(validate, R.id.validate_commit);
		return next(validate, MyOrderDetailActivity.class);
	}

	@Test
	public void validatingAnUnusedTicketMarksItUsed() throws Exception {
		// Ticket 100001 belongs to order 2026120001 and is unused, so the validate button shows.
		MyOrderDetailActivity detail = validate("100001");
		waitFor(() -> detail.findViewById(R.id.validate).getVisibility() == View.VISIBLE);
		assertEquals("2026120001", text(detail, R.id.order_code));
		click(detail, R.id.validate);
		// The confirm dialog's btn_neg carries out the validation; afterwards the status reads as
		// validated and the button is hidden.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
		waitFor(() -> "验证成功".equals(text(detail, R.id.order_used)));
		assertEquals(View.GONE, detail.findViewById(R.id.validate).getVisibility());

		// The same ticket is now used, so the detail shows the already-validated-or-refunding
		// message and no button.
		MyOrderDetailActivity again = validate("100001");
		waitFor(() -> "该订单已被验证或正处于退款中！".equals(text(again, R.id.order_used)));
		assertEquals(View.GONE, again.findViewById(R.id.validate).getVisibility());
	}

	@Test
	public void emptyTicketIsRefused() throws Exception {
		ValidateActivity validate = validateScreen();
		// An empty ticket only toasts input_ticket, and no activity is started.
		click(validate, R.id.validate_commit);
		assertEquals(validate.getString(R.string.input_ticket), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(validate).getNextStartedActivity());
	}
}

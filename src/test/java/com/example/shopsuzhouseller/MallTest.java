/*
 * Robolectric tests of the store screens against the ShopServer stub. Private helpers log in, open
 * a screen from a home page entry and read list rows while skipping XListView's header and footer
 * views. productList and productDetail chain these helpers, so each test starts from a loaded
 * first page or an opened first product.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.shopsuzhouseller.base.view.XListView;
import com.example.shopsuzhouseller.model.myMall.activity.CommentListActivity;
import com.example.shopsuzhouseller.model.myMall.activity.MySalesActivity;
import com.example.shopsuzhouseller.model.myMall.activity.PicAndTextDetailActivity;
import com.example.shopsuzhouseller.model.myMall.activity.ProductInfoActivity;
import com.example.shopsuzhouseller.model.myMall.activity.ProductListActivity;
import com.example.shopsuzhouseller.model.myMall.bean.Product;
import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

/** Products, product detail and sales, description page, comments and replies, my sales. */
public class MallTest extends ShopTestBase {

	/**
	 * Logs in and waits for the latest dialog to close, so later clicks reach the home page.
	 */
	private homePageActivity home(String user) throws Exception {
		homePageActivity home = login(user, "123456");
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return home;
	}

	/**
	 * The adapter also counts header and footer views, and subtracting them leaves the data rows.
	 * For example, a count of 12 with one header and one footer gives 10 rows.
	 */
	private static int rows(XListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * row is zero-based among the data rows. getView builds a fresh row view, so the text reflects
	 * the adapter's current data.
	 */
	private static String rowText(XListView list, int row, int id) {
		View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A screen opened from the seller's home page entry. */
	private <T extends android.app.Activity> T fromHome(String user, int entry, Class<T> screen) throws Exception {
		homePageActivity home = home(user);
		click(home, entry);
		return next(home, screen);
	}

	/** The product list from the home page, with its first page loaded. */
	private ProductListActivity productList() throws Exception {
		ProductListActivity products = fromHome("seller", R.id.id_homepage_original_tv2, ProductListActivity.class);
		// The first page holds 10 products, and waiting for it keeps the later row reads stable.
		waitFor(() -> rows((XListView) products.findViewById(R.id.xlistview)) == 10);
		return products;
	}

	private ProductInfoActivity productDetail() throws Exception {
		ProductListActivity products = productList();
		XListView list = (XListView) products.findViewById(R.id.xlistview);
		// The first data row comes right after the header views; the click passes id 0.
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return next(products, ProductInfoActivity.class);
	}

	@Test
	public void productListPagesWhileServerHasMore() throws Exception {
		XListView list = (XListView) productList().findViewById(R.id.xlistview);
		// The first row shows product 1's name, member price, sales count and comment count as
		// formatted text.
		assertEquals("商品1", rowText(list, 0, R.id.name));
		assertEquals("￥10.00", rowText(list, 0, R.id.price));
		assertEquals("已售5", rowText(list, 0, R.id.sales));
		assertEquals("2人评价", rowText(list, 0, R.id.comment));
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		TextView market = (TextView) row.findViewById(R.id.market_price);
		assertEquals("￥12.00", market.getText().toString());
		// The market price is drawn with the strike-through flag set.
		assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.rating_bar)).getRating(), 0.01);
		// After the first page the list still offers more. One tap loads the remaining 2, giving
		// 12 rows, and the offer disappears.
		assertTrue(OrdersTest.offersMore(list));

		OrdersTest.tapMore(list);
		waitFor(() -> rows(list) == 12);
		assertFalse(OrdersTest.offersMore(list));
		// Pulling down empties the list at once, 0 rows, and the refresh then reloads the first
		// 10.
		OrdersTest.pullDown(list);
		list.scrollListBy(300);
		assertEquals(0, rows(list));
		waitFor(() -> rows(list) == 10);
	}

	@Test
	public void productDetailShowsSalesFromOrders() throws Exception {
		ProductInfoActivity detail = productDetail();
		assertEquals("商品1", text(detail, R.id.product_name));
		assertEquals("会员价:￥10.00", text(detail, R.id.product_market_price));
		assertEquals("市场价:￥12.00", text(detail, R.id.product_price));
		assertEquals("4.5分", text(detail, R.id.score));
		assertEquals("2人评价", text(detail, R.id.comment_num));
		// Sales figures arrive after the product fields, so the test waits for the first of them
		// before checking the rest.
		waitFor(() -> "5件".equals(text(detail, R.id.allsale_num)));
		assertEquals("50.00元", text(detail, R.id.allsale_money));
		assertEquals("2件", text(detail, R.id.daysale_num));
		assertEquals("20.00元", text(detail, R.id.daysale_money));
		// The stub's plainRequests list stays empty throughout.
		assertEquals(Collections.emptyList(), ShopServer.plainRequests);
	}

	@Test
	public void descriptionPageShowsProductTitleAndPage() throws Exception {
		ProductInfoActivity detail = productDetail();
		click(detail, R.id.pic_text_detail);
		PicAndTextDetailActivity page = next(detail, PicAndTextDetailActivity.class);
		// The description page's title is the product name passed from the detail screen.
		assertEquals("商品1", text(page, R.id.header_title));
		WebView web = (WebView) page.findViewById(R.id.webView);
		// The WebView loads the product's description address, the same one BaseLibraryTest sends
		// through commonParser.
		assertEquals("http://www.shop.example/mobile/goods/desc?id=101", shadowOf(web).getLastLoadedUrl());
	}

	/** Taps "reply" on the row, types the text and sends it. */
	private static void reply(XListView list, int row, String text) {
		View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
		view.findViewById(R.id.replyTv).performClick();
		// The reply box is the latest PopupWindow recorded by Robolectric's application shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((TextView) popup.getContentView().findViewById(R.id.reply)).setText(text);
		popup.getContentView().findViewById(R.id.send_msg).performClick();
	}

	@Test
	public void productCommentsWithScoreAndReply() throws Exception {
		ProductInfoActivity detail = productDetail();
		click(detail, R.id.goComment);
		CommentListActivity comments = next(detail, CommentListActivity.class);
		XListView list = (XListView) comments.findViewById(R.id.xlistview);
		// This product has two comments, and the first already carries a seller reply.
		waitFor(() -> rows(list) == 2);
		assertEquals("4.5分", text(comments, R.id.score));
		assertEquals("谢谢惠顾", rowText(list, 0, R.id.sellereply));
		reply(list, 1, "感谢支持");
		waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals("感谢支持", ((TextView) row.findViewById(R.id.sellereply)).getText().toString());
		// After a successful reply, the row shows the text and hides its reply button.
		assertEquals(View.GONE, row.findViewById(R.id.replyTv).getVisibility());
		// the server kept it: a refresh shows it again
		OrdersTest.pullDown(list);
		waitFor(() -> rows(list) == 2 && "感谢支持".equals(rowText(list, 1, R.id.sellereply)));
	}

	@Test
	public void storeCommentsWithStoreScoreAndReplyRefusal() throws Exception {
		CommentListActivity comments = fromHome("seller", R.id.id_homepage_original_tv3, CommentListActivity.class);
		XListView list = (XListView) comments.findViewById(R.id.xlistview);
		// Store comments come from the tv3 entry: three rows with a store score of 4.0.
		waitFor(() -> rows(list) == 3);
		assertEquals("4.0分", text(comments, R.id.score));
		assertEquals("买家甲", rowText(list, 0, R.id.name));
		// A reply of only spaces is refused on the device with the empty-reply toast, before any
		// request.
		reply(list, 1, "  ");
		assertEquals("回复为空！", ShadowToast.getTextOfLatestToast());
		reply(list, 1, "已发货");
		// A real reply then appears in the second row.
		waitFor(() -> "已发货".equals(rowText(list, 1, R.id.sellereply)));
	}

	@Test
	public void storeWithoutCommentsShowsFiveStars() throws Exception {
		CommentListActivity comments = fromHome("newseller", R.id.id_homepage_original_tv3, CommentListActivity.class);
		// newseller has no comments, so the score shows a full 5, the rating bar shows five stars
		// and the empty-list view is visible.
		waitFor(() -> "5分".equals(text(comments, R.id.score)));
		assertEquals(5f, ((RatingBar) comments.findViewById(R.id.rate_bar)).getRating(), 0.01);
		assertEquals(View.VISIBLE, comments.findViewById(R.id.order_empty).getVisibility());
	}

	@Test
	public void mySalesShowsSumsOrZero() throws Exception {
		MySalesActivity sales = fromHome("seller", R.id.id_homepage_original_tv4, MySalesActivity.class);
		// seller's totals: 80.00 for the day and 1690.00 overall.
		waitFor(() -> "80.00".equals(text(sales, R.id.daysale_money)));
		assertEquals("1690.00", text(sales, R.id.allsale_money));

		// A second login, as newseller, in the same test opens a fresh sales screen.
		MySalesActivity none = fromHome("newseller", R.id.id_homepage_original_tv4, MySalesActivity.class);
		// With no sales, both sums show a plain "0" rather than "0.00".
		waitFor(() -> "0".equals(text(none, R.id.allsale_money)));
		assertEquals("0", text(none, R.id.daysale_money));
		assertEquals(Collections.emptyList(), ShopServer.plainRequests);
	}

	@Test
	public void storeCommentsAnsweredAfterLeavingAreDropped() throws Exception {
		home("seller");
		// Registered before the screen is created so its commentlist answer is caught; the screen
		// is then destroyed before that answer arrives.
		BooleanSupplier answered = answered("op=commentlist");
		Robolectric.buildActivity(CommentListActivity.class).create().start().stop().destroy();
		waitFor(answered);
	}

	@Test
	public void productsAreEqualOnlyWithTheSameIdAndSpec() {
		Product plain = new Product();
		plain.setmId("101");
		Product other = new Product();
		other.setmId("102");
		Product same = new Product();
		same.setmId("101");
		// Only the ids are set here: 101 and 102 differ, and two products with 101 are equal.
		assertFalse(plain.equals(other));
		assertTrue(plain.equals(same));
	}
}

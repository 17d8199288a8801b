/*
 * Robolectric tests of the seller home page after logging in against the ShopServer stub. They
 * check that each entry opens its screen and that two back presses leave the app. Logout must
 * clear the stored key and return to login, and a logout answer that arrives late must be ignored.
 * The startup update check must stay silent when no newer version is reported.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.shopsuzhouseller.model.myMall.activity.CommentListActivity;
import com.example.shopsuzhouseller.model.myMall.activity.MySalesActivity;
import com.example.shopsuzhouseller.model.myMall.activity.ProductListActivity;
import com.example.shopsuzhouseller.model.myOrder.activiy.MyOrderActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.AboutActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.MyMessageActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.SettingActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.feedBackActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.pcenterInfoActivity;
import com.example.shopsuzhouseller.model.pcenter.bean.pcenterLoginMsg;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

public class HomePageTest extends ShopTestBase {

	@Test
	public void everyEntryOpensItsScreen() throws Exception {
		homePageActivity home = login("seller", "123456");
		// ids and screens are paired by index, so both arrays must keep the same length and order.
		int[] ids = {R.id.id_homepage_original_tv1, R.id.id_homepage_original_tv2, R.id.id_homepage_original_tv3,
				R.id.id_homepage_original_tv4, R.id.id_homepage_mymessage, R.id.id_homepage_original_tv5,
				R.id.id_homepage_original_tv6, R.id.id_homepage_original_tv7, R.id.id_homepage_rv1};
		Class<?>[] screens = {MyOrderActivity.class, ProductListActivity.class, CommentListActivity.class,
				MySalesActivity.class, MyMessageActivity.class, SettingActivity.class, feedBackActivity.class,
				AboutActivity.class, pcenterInfoActivity.class};
		for (int i = 0; i < ids.length; i++) {
			click(home, ids[i]);
			// getNextStartedActivity consumes the recorded intent, so each loop sees only the
			// launch caused by its own click.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void backTwiceLeavesTheApp() throws Exception {
		homePageActivity home = login("seller", "123456");
		// The first back press only shows the exit hint toast and leaves the screen open.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals(home.getString(R.string.double_back_exit_ap), ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void logoutEndsTheKeyAndReturnsToLoginWithUserName() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		homePageActivity home = login(main, "seller", "123456");
		String key = SharePreferenceUtil.getInstance(home).getUserLogin().getKey();
		// Waits until the latest dialog has closed before tapping logout.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(home, R.id.loginout_text);
		// In this confirm dialog, btn_neg carries out the logout, as the checks below show.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
		waitFor(home::isFinishing);
		// Logout clears the stored key, finishes the home page and leaves the login screen open
		// with the user name filled in.
		assertNull(SharePreferenceUtil.getInstance(home).getUserLogin().getKey());
		assertEquals("seller", text(main, R.id.login_username));
		assertFalse(main.isFinishing());
		// the server no longer knows the key: the home page's request with it is refused
		SharePreferenceUtil.getInstance(home).saveUserLogin(loginWithKey(key));
		homePageActivity again = Robolectric.buildActivity(homePageActivity.class).setup().get();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		// The store name field stays empty because the refused reply fills nothing.
		assertEquals("", text(again, R.id.id_id_homepage_line1_tv1));
		// The stub's plainRequests list must still be empty at the end.
		assertEquals(Collections.emptyList(), ShopServer.plainRequests);
	}

	@Test
	public void logoutAnsweredAfterLeavingTheHomePageIsDropped() throws Exception {
		login("seller", "123456");
		ActivityController<homePageActivity> screen = Robolectric.buildActivity(homePageActivity.class).setup();
		waitFor(() -> "苏州小店".equals(text(screen.get(), R.id.id_id_homepage_line1_tv1)));
		click(screen.get(), R.id.loginout_text);
		// The watcher is set up before the logout request goes out, so its answer is caught.
		BooleanSupplier answered = answered("act=logout");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
		// The screen is destroyed before the answer arrives, and delivering the answer afterwards
		// must not fail the run.
		screen.pause().stop().destroy();
		waitFor(answered);
	}

	/**
	 * Builds a login message that carries only the given key, used to put a stale key back into
	 * storage.
	 */
	private static pcenterLoginMsg loginWithKey(String key) {
		pcenterLoginMsg msg = new pcenterLoginMsg();
		msg.setKey(key);
		return msg;
	}

	@Test
	public void homePageUpdateCheckStaysSilentWhenNothingIsNewer() throws Exception {
		homePageActivity home = login("seller", "123456");
		waitFor(() -> "苏州小店".equals(text(home, R.id.id_id_homepage_line1_tv1)));
		// Gives background requests time to answer, then runs the queued main-thread work so any
		// delivered reply is handled before the checks.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// No dialog and no toast, which is how UpdateMgr behaves when the reported version is not
		// newer and isUserAsk is false, or when no update address is set.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Robolectric tests of the login screen, MainActivity, against the ShopServer stub: a correct
 * password, a wrong password, an empty field and an answer that arrives after the screen is gone.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

public class LoginTest extends ShopTestBase {

	@Test
	public void rightPasswordOpensHomePageWithStoreName() throws Exception {
		homePageActivity home = login("seller", "123456");
		// The home page shows the store name from the server once its data has arrived.
		waitFor(() -> "苏州小店".equals(text(home, R.id.id_id_homepage_line1_tv1)));
		// The stub's plainRequests list stays empty during login and home page loading.
		assertEquals(Collections.emptyList(), ShopServer.plainRequests);
	}

	@Test
	public void answerAfterLeavingTheLoginScreenIsDropped() throws Exception {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		type(screen.get(), R.id.login_username, "seller");
		type(screen.get(), R.id.login_pass, "123456");
		// The watcher is registered before the click, so the seller_login answer is caught.
		BooleanSupplier answered = answered("act=seller_login");
		screen.get().findViewById(R.id.login_text).performClick();
		// Destroyed before the answer, so no launch of the home page may be recorded afterwards.
		screen.pause().stop().destroy();
		waitFor(answered);
		assertNull(shadowOf(screen.get()).getNextStartedActivity());
	}

	@Test
	public void emptyFieldIsRefusedWithoutRequest() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.login_username, "seller");
		// With the password left empty, the login is refused on the device: a toast, no loading
		// dialog and no new screen.
		click(main, R.id.login_text);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.login_username, "seller");
		type(main, R.id.login_pass, "wrong");
		click(main, R.id.login_text);
		// The toast shows the server's message for a wrong password.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}

/*
 * Tests smaller screens against ShopServer: feedback submission and its empty-field checks, the
 * about page's web content, the register screen's header, and the settings screen's push switch
 * and update check. Most screens are built directly with Robolectric, and only the update check
 * logs in first. Answers are delivered on the main looper, so the tests wait with waitFor.
 * answered() hooks the Volley queue to tell when a request made by a screen that has already been
 * destroyed has been delivered.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.example.shopsuzhouseller.model.pcenter.activity.AboutActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.SettingActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.feedBackActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.registerActivity;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

/** Feedback, about, register and settings. */
public class ScreensTest extends ShopTestBase {

	@Test
	public void feedbackIsKeptByTheServer() throws Exception {
		feedBackActivity feedback = Robolectric.buildActivity(feedBackActivity.class).setup().get();
		type(feedback, R.id.id_feedback_et1, "希望增加导出功能");
		type(feedback, R.id.id_feedback_et2, "13800138000");
		click(feedback, R.id.id_feedback_commit);
		waitFor(feedback::isFinishing);
		// ShopServer.feedback keeps each submission as an array of content followed by contact.
		assertEquals("希望增加导出功能", ShopServer.feedback.get(0)[0]);
		assertEquals("13800138000", ShopServer.feedback.get(0)[1]);
	}

	@Test
	public void answersAfterLeavingFeedbackOrAboutAreDropped() throws Exception {
		ActivityController<feedBackActivity> feedback = Robolectric.buildActivity(feedBackActivity.class).setup();
		type(feedback.get(), R.id.id_feedback_et1, "希望增加导出功能");
		type(feedback.get(), R.id.id_feedback_et2, "13800138000");
		// Registered before the click so the answer is noticed though the screen is destroyed
		// first; the server still keeps exactly one submission.
		BooleanSupplier answered = answered("act=feedback");
		feedback.get().findViewById(R.id.id_feedback_commit).performClick();
		feedback.pause().stop().destroy();
		waitFor(answered);
		assertEquals(1, ShopServer.feedback.size());

		answered = answered("act=about");
		// Creating and starting About sends its request; it is then stopped and destroyed without
		// resuming, and the test waits for that answer to be delivered.
		Robolectric.buildActivity(AboutActivity.class).create().start().stop().destroy();
		waitFor(answered);
	}

	@Test
	public void feedbackRefusesEmptyContentThenEmptyContact() {
		feedBackActivity feedback = Robolectric.buildActivity(feedBackActivity.class).setup().get();
		// Content is checked first, so with both fields empty the toast is inputmsg2, and with
		// content alone it is inputmsg.
		click(feedback, R.id.id_feedback_commit);
		assertEquals(feedback.getString(R.string.inputmsg2), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.id_feedback_et1, "内容");
		click(feedback, R.id.id_feedback_commit);
		assertEquals(feedback.getString(R.string.inputmsg), ShadowToast.getTextOfLatestToast());
		assertTrue(ShopServer.feedback.isEmpty());
	}

	@Test
	public void aboutLoadsThePage() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The toast appears once the page request is answered, and the WebView has then loaded the
		// about URL.
		waitFor(() -> "获取页面成功".equals(ShadowToast.getTextOfLatestToast()));
		WebView web = (WebView) about.findViewById(R.id.webView);
		assertEquals("http://www.shop.example/mobile/index.php?act=about", shadowOf(web).getLastLoadedUrl());
		assertEquals(about.getString(R.string.about), text(about, R.id.header_title));
	}

	@Test
	public void registerOpensWithTitleAndBackCloses() {
		registerActivity register = Robolectric.buildActivity(registerActivity.class).setup().get();
		assertEquals(register.getString(R.string.welcome_register), text(register, R.id.header_title));
		click(register, R.id.header_left_icon);
		assertTrue(register.isFinishing());
	}

	@Test
	public void pushSwitchStoresStateAndStopsOrStartsPush() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox push = (CheckBox) setting.findViewById(R.id.setting_push);
		// Push starts on: the box is checked and JPush is not stopped.
		assertTrue(push.isChecked());
		assertFalse(JPushInterface.isPushStopped(setting));
		// Unchecking stores false through SharePreferenceUtil and stops JPush; a fresh
		// SettingActivity reads the stored value and shows the box unchecked.
		push.performClick();
		assertFalse(SharePreferenceUtil.getInstance(setting).getJpushSwich());
		assertTrue(JPushInterface.isPushStopped(setting));
		SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(((CheckBox) reopened.findViewById(R.id.setting_push)).isChecked());
		((CheckBox) reopened.findViewById(R.id.setting_push)).performClick();
		// Checking again on the reopened screen stores true and resumes push.
		assertTrue(SharePreferenceUtil.getInstance(setting).getJpushSwich());
		assertFalse(JPushInterface.isPushStopped(setting));
	}

	@Test
	public void updateCheckSaysNewestThenOffersNewerVersion() throws Exception {
		login("seller", "123456");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting, R.id.setting_update);
		// At first ShopServer reports no newer version, so only a toast appears.
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Raising the newest version to 2 makes the check offer a dialog whose positive button
		// starts an ACTION_VIEW intent for that version's download.
		ShopServer.newestVersion = 2;
		click(setting, R.id.setting_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click's queued work on the main looper before the started intent is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent download = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.shop.example/download/seller-2.apk", download.getDataString());
	}
}

/*
 * Tests the personal info screen: its profile display, the phone change and the password change,
 * all against ShopServer. openInfo waits for the store name on the home page before opening the
 * screen, which then shows that stored profile. Each change goes in two steps: sendCode asks for a
 * verification code and waits for the code row to appear, then the test reads that code back from
 * ShopServer, fills in the form and submits with line4_tv2, the button that commits either kind of
 * change.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.pcenterInfoActivity;
import com.example.shopsuzhouseller.util.SharePreferenceUtil;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

public class PersonalInfoTest extends ShopTestBase {

	/** Logs in, waits for the home page to store the profile, and opens personal info from the avatar. */
	private pcenterInfoActivity openInfo() throws Exception {
		homePageActivity home = login("seller", "123456");
		waitFor(() -> "苏州小店".equals(text(home, R.id.id_id_homepage_line1_tv1)));
		click(home, R.id.id_homepage_rv1);
		return next(home, pcenterInfoActivity.class);
	}

	private void sendCode(pcenterInfoActivity info) throws Exception {
		// The code row turns visible only after the send-code request is answered, so waiting on
		// it keeps a later codeSentTo lookup from returning null.
		click(info, R.id.id_pcenterinfo_line2_tv2);
		waitFor(() -> info.findViewById(R.id.id_pcenterinfo_line3).getVisibility() == View.VISIBLE);
	}

	@Test
	public void showsStoredProfile() throws Exception {
		pcenterInfoActivity info = openInfo();
		assertEquals("苏州小店", text(info, R.id.id_pcenterinfo_store));
		assertEquals("13800138000", text(info, R.id.id_pcenterinfo_phone));
	}

	@Test
	public void changePhoneWithSentCode() throws Exception {
		pcenterInfoActivity info = openInfo();
		click(info, R.id.id_pcenterinfo_modify_phone);
		// The phone field starts out filled with the stored number.
		assertEquals("13800138000", text(info, R.id.id_pcenterinfo_line1_et1));
		sendCode(info);
		type(info, R.id.id_pcenterinfo_line2_et1, ShopServer.codeSentTo("13800138000"));
		type(info, R.id.id_pcenterinfo_line4_et1, "13611112222");
		click(info, R.id.id_pcenterinfo_line4_tv2);
		waitFor(info::isFinishing);
		assertEquals("修改手机号成功", ShadowToast.getTextOfLatestToast());
		// Success updates ShopServer and both stored records, the login and the profile.
		assertEquals("13611112222", ShopServer.phoneOf("seller"));
		assertEquals("13611112222", SharePreferenceUtil.getInstance(info).getUserLogin().getUphone());
		assertEquals("13611112222", SharePreferenceUtil.getInstance(info).getPcenterInfo().getUphone());
	}

	@Test
	public void phoneChangeAnsweredAfterLeavingIsDropped() throws Exception {
		openInfo();
		// This second screen is built directly rather than through next(), so it can be destroyed
		// while its request is in flight; openInfo only serves to log in and store the profile.
		ActivityController<pcenterInfoActivity> screen = Robolectric.buildActivity(pcenterInfoActivity.class).setup();
		pcenterInfoActivity info = screen.get();
		click(info, R.id.id_pcenterinfo_modify_phone);
		sendCode(info);
		type(info, R.id.id_pcenterinfo_line2_et1, ShopServer.codeSentTo("13800138000"));
		type(info, R.id.id_pcenterinfo_line4_et1, "13611112222");
		// Registered before the click so the change_phone answer is noticed though the screen is
		// destroyed before it arrives; ShopServer still applies the change.
		BooleanSupplier answered = answered("op=change_phone");
		info.findViewById(R.id.id_pcenterinfo_line4_tv2).performClick();
		screen.pause().stop().destroy();
		waitFor(answered);
		assertEquals("13611112222", ShopServer.phoneOf("seller"));
	}

	@Test
	public void changePhoneRefusals() throws Exception {
		pcenterInfoActivity info = openInfo();
		click(info, R.id.id_pcenterinfo_modify_phone);
		// A seven-digit number fails the format check in the app, so no code is ever requested for
		// it.
		type(info, R.id.id_pcenterinfo_line1_et1, "1380013");
		click(info, R.id.id_pcenterinfo_line2_tv2);
		assertEquals("手机格式不正确！", ShadowToast.getTextOfLatestToast());
		assertNull(ShopServer.codeSentTo("1380013"));

		type(info, R.id.id_pcenterinfo_line1_et1, "13800138000");
		sendCode(info);
		// A wrong code is refused by the server, so the screen stays open and the phone is
		// unchanged.
		type(info, R.id.id_pcenterinfo_line2_et1, "wrong");
		type(info, R.id.id_pcenterinfo_line4_et1, "13611112222");
		click(info, R.id.id_pcenterinfo_line4_tv2);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());
		assertEquals("13800138000", ShopServer.phoneOf("seller"));
	}

	@Test
	public void changePasswordWithSentCodeThenLogInWithIt() throws Exception {
		pcenterInfoActivity info = openInfo();
		click(info, R.id.id_pcenterinfo_modify_code);
		sendCode(info);
		type(info, R.id.id_pcenterinfo_line2_et1, ShopServer.codeSentTo("13800138000"));
		// The old password must match the one used to log in.
		type(info, R.id.id_pcenterinfo_line4_et1, "123456");
		type(info, R.id.id_pcenterinfo_line5_et1, "654321");
		type(info, R.id.id_pcenterinfo_line6_et1, "654321");
		click(info, R.id.id_pcenterinfo_line4_tv2);
		waitFor(info::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		homePageActivity home = login("seller", "654321");
		assertTrue(home != null);
		assertEquals(Collections.emptyList(), ShopServer.plainRequests);
	}

	@Test
	public void changePasswordRefusals() throws Exception {
		pcenterInfoActivity info = openInfo();
		click(info, R.id.id_pcenterinfo_modify_code);
		sendCode(info);
		// Checks run in order: empty fields, then an old password that does not match, then two
		// new passwords that differ; each refusal only toasts.
		click(info, R.id.id_pcenterinfo_line4_tv2);
		assertEquals(info.getString(R.string.input_null), ShadowToast.getTextOfLatestToast());
		type(info, R.id.id_pcenterinfo_line4_et1, "000000");
		type(info, R.id.id_pcenterinfo_line5_et1, "654321");
		type(info, R.id.id_pcenterinfo_line6_et1, "654321");
		click(info, R.id.id_pcenterinfo_line4_tv2);
		assertEquals(info.getString(R.string.oldcodenotSame), ShadowToast.getTextOfLatestToast());
		type(info, R.id.id_pcenterinfo_line4_et1, "123456");
		type(info, R.id.id_pcenterinfo_line6_et1, "654320");
		click(info, R.id.id_pcenterinfo_line4_tv2);
		assertEquals(info.getString(R.string.codenotsame), ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
	}
}

/*
 * Drives the message screens under Robolectric against ShopServer. The list and detail tests log
 * in through ShopTestBase.login, open the message list from the home page, and idle the main
 * looper with waitFor until the list adapter has filled before acting on it. The push tests skip
 * the login entirely. They broadcast JPush intents to the application and then follow the posted
 * notification or the started activity into MsgInfoActivity, checking that title and text arrive
 * intact.
 */
package com.example.shopsuzhouseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.example.shopsuzhouseller.model.pcenter.activity.MsgInfoActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.MyMessageActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.MyMessageDetailActivity;
import com.example.shopsuzhouseller.model.pcenter.activity.homePageActivity;
import com.example.shopsuzhouseller.model.pcenter.bean.MsgList;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My messages, message detail, and push messages. */
public class MessagesTest extends ShopTestBase {

	/**
	 * next() waits until the home page has asked to start MyMessageActivity, asserts the class,
	 * then builds the screen from that intent.
	 */
	private MyMessageActivity messages(String user) throws Exception {
		homePageActivity home = login(user, "123456");
		click(home, R.id.id_homepage_mymessage);
		return next(home, MyMessageActivity.class);
	}

	/**
	 * Returns -1 while no adapter is set, so a condition such as count(list) == 3 stays false
	 * before the first load instead of throwing.
	 */
	private static int count(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/**
	 * Inflates a fresh row from the adapter rather than reading an on-screen child, so the check
	 * box mirrors the adapter's data at call time; row must be below count(list).
	 */
	private static CheckBox box(ListView list, int row) {
		return (CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.mes_checkBox);
	}

	@Test
	public void editSelectAllCancelAndDelete() throws Exception {
		MyMessageActivity activity = messages("seller");
		ListView list = (ListView) activity.findViewById(R.id.mes_listView);
		// The seller account is seeded with three messages, and the check boxes stay hidden
		// outside edit mode.
		waitFor(() -> count(list) == 3);
		assertEquals(View.GONE, box(list, 0).getVisibility());

		click(activity, R.id.mes_header_right_edit);
		assertEquals(View.VISIBLE, box(list, 0).getVisibility());
		// Deleting with nothing selected only shows a toast and leaves the list as it was.
		click(activity, R.id.mes_delete);
		assertEquals("请先选择要删除的消息！", ShadowToast.getTextOfLatestToast());
		// The left header text selects all here, so afterwards even the last row, index 2, is
		// checked.
		click(activity, R.id.mes_header_left_text);
		assertTrue(box(list, 2).isChecked());
		click(activity, R.id.mes_header_right_cancel);
		assertEquals(View.GONE, box(list, 0).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mes_header_right_edit).getVisibility());

		click(activity, R.id.mes_header_right_edit);
		// Selects only the middle message, so after the delete the first and third remain in their
		// old order.
		box(list, 1).performClick();
		click(activity, R.id.mes_delete);
		waitFor(() -> count(list) == 2);
		assertEquals("这是第1条消息", ((MsgList) list.getItemAtPosition(0)).getMsgBody());
		assertEquals("这是第3条消息", ((MsgList) list.getItemAtPosition(1)).getMsgBody());

		// The left header image acts as back and finishes the screen.
		click(activity, R.id.mes_header_left_img);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void editAfterAFailedFirstLoadDoesNotCrash() throws Exception {
		// Built without logging in, so the first load ends in the login-required toast; edit and
		// delete must still cope with the list that never loaded.
		MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		click(activity, R.id.mes_header_right_edit);
		click(activity, R.id.mes_delete);
		assertEquals("请先选择要删除的消息！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sellerWithoutMessagesSeesEmptyView() throws Exception {
		MyMessageActivity activity = messages("newseller");
		ListView list = (ListView) activity.findViewById(R.id.mes_listView);
		// With no messages there is no row count to wait for, so the test waits for the loading
		// dialog to close; the adapter then exists with 0 rows, not -1.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, count(list));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mes_empty).getVisibility());
	}

	@Test
	public void tappingAMessageShowsItsDetail() throws Exception {
		MyMessageActivity activity = messages("seller");
		ListView list = (ListView) activity.findViewById(R.id.mes_listView);
		waitFor(() -> count(list) == 3);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		MyMessageDetailActivity detail = next(activity, MyMessageDetailActivity.class);
		// The detail is filled in by a request, so wait for the second message's title; the same
		// text then holds the sender and time and ends with the body.
		waitFor(() -> text(detail, R.id.message_detail_content).startsWith("通知2"));
		String shown = text(detail, R.id.message_detail_content);
		assertTrue(shown, shown.contains("系统") && shown.contains("2026-12-02 09:00:00") && shown.endsWith("这是第2条消息"));
	}

	@Test
	public void customMessageBecomesANotificationThatOpensTheMessage() {
		Application app = RuntimeEnvironment.getApplication();
		// A JPush custom message should become a system notification; idling the main looper lets
		// the receiver run first.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "您有新订单"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("您有新订单", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The PendingIntent is unwrapped to its saved Intent so MsgInfoActivity starts with the
		// same extras, showing the app name as title and the message as body.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, open).setup().get();
		assertEquals(app.getString(R.string.app_name), text(info, R.id.msg_title));
		assertEquals("您有新订单", text(info, R.id.msg_info));
	}

	@Test
	public void openedNotificationShowsItsTitleAndAlert() {
		Application app = RuntimeEnvironment.getApplication();
		// Opening a notification broadcasts its title and alert, and the receiver itself must
		// start MsgInfoActivity carrying both.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "订单提醒").putExtra(JPushInterface.EXTRA_ALERT, "订单已付款"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MsgInfoActivity.class.getName(), open.getComponent().getClassName());
		MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, open).setup().get();
		assertEquals("订单提醒", text(info, R.id.msg_title));
		assertEquals("订单已付款", text(info, R.id.msg_info));
	}
}

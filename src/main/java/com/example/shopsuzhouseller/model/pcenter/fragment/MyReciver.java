/*
 * Turns JPush broadcasts into the message detail screen. An opened notification starts that screen
 * at once. A received custom message is posted as a system notification that opens the screen with
 * the push extras plus a title and the message text. Any other action does nothing.
 */
package com.example.shopsuzhouseller.model.pcenter.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.example.shopsuzhouseller.R;
import com.example.shopsuzhouseller.model.pcenter.activity.MsgInfoActivity;

public class MyReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context con, Intent in) {
		Bundle b = in.getExtras();
		Intent mIntent = new Intent();
		mIntent.putExtras(b);
		// NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP removes
		// any screens above an existing detail screen.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.setClass(con, MsgInfoActivity.class);
		if (in.getAction().equals(
				JPushInterface.ACTION_NOTIFICATION_OPENED)) {
			con.getApplicationContext().startActivity(mIntent);
		} else if (in.getAction().equals(
				JPushInterface.ACTION_MESSAGE_RECEIVED)) {
			String msg = b.getString(JPushInterface.EXTRA_MESSAGE);
			NotificationManager no = (NotificationManager) con
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new NotificationCompat.Builder(con)
					.setSmallIcon(R.drawable.icon)
					.setTicker(msg)
					.setContentText(msg)
					.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_ALL)
					.setContentTitle(
							con.getResources().getString(R.string.app_name))
					.build();
			b.putString("title",
					con.getResources().getString(R.string.app_name));
			b.putString("msg", msg);
			mIntent.putExtras(b);
			// Request code 1 with FLAG_UPDATE_CURRENT, together with notification id 1, means each
			// new message replaces the last notification and its extras.
			n.contentIntent = PendingIntent.getActivity(con, 1, mIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			no.notify(1, n);
		}
	}
}

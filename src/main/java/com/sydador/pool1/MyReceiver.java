/*
 * Turns an alarm broadcast into a status-bar notification. It reads the title, message, target
 * class name and id from the intent extras, resolves the class to open on tap, and posts the
 * notification under that id. The extra keys must match those written by
 * NotifactionMgr.SetNotification.
 */
package com.sydador.pool1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String unityClass = intent.getStringExtra("unityClass");
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		String type = intent.getStringExtra("Type");

		// A missing title, message or class name drops the broadcast without a notification.
		if (unityClass == null || title == null || message == null) {
			return;
		}
		// A missing id defaults to 0; notify replaces any shown notification with the same id.
		int id = intent.getIntExtra("id", 0);
		
		Class<?> activityClass = Pool3dActivity.class;
		try {
			// If the named class cannot be loaded, the Pool3dActivity default stays.
			activityClass = Class.forName(unityClass);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent notificationIntent = new Intent(context, activityClass);
		// Request code 0 is shared, so notifications that open the same class share one
		// PendingIntent, which FLAG_UPDATE_CURRENT keeps.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification mNotification = new Notification(R.drawable.ic_launcher,
				title, System.currentTimeMillis());

		mNotification.setLatestEventInfo(context, title, message,
				contentIntent);
		mNotification.defaults |= Notification.DEFAULT_SOUND;// 自带声音
		// Plain assignment keeps only auto-cancel, so a tap dismisses the notification.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(id, mNotification);
		Log.i("Notification", "onReceive");
	}

}

/*
 * Schedules and cancels the alarms that later wake MyReceiver to show a notification. Each alarm's
 * PendingIntent uses the notification id as its request code and an intent aimed at MyReceiver
 * with its class name as action. Cancelling therefore only finds an alarm when
 * internalCancelNotification builds the same intent and id as SetNotification. Both take the Unity
 * player's current activity as context, so that activity must exist when they are called.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NotifactionMgr {

	/**
	 * Written into the unityClass extra by internalSetNotification; MyReceiver loads it with
	 * Class.forName.
	 */
	public static String ActivityName = "com.sydador.pool1.Pool3dActivity";

	public void internalCancelNotification(int id) {
		Activity context = UnityPlayer.currentActivity;

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, MyReceiver.class).setAction(MyReceiver.class.getName());
		// AlarmManager.cancel matches on request code and Intent.filterEquals, which ignores
		// extras, so this bare intent still matches the filled one SetNotification scheduled.
		PendingIntent pi = PendingIntent.getBroadcast(context, id, i,
				PendingIntent.FLAG_CANCEL_CURRENT);

		am.cancel(pi);
		Log.i("Notification", "cancel Notification");
	}

	public void internalSetNotification(int id, int hasGetReward, long totalTime,
			String title, String message) {
		// Always targets ActivityName and passes the literal "type" as the Type extra.
		SetNotification(id, hasGetReward, ActivityName, totalTime, title, message, "type");
	}

	// id 1: daily at 8:00, id 2: every 3 days, otherwise once after totalTime seconds
	public void SetNotification(int id, int hasGetReward,String unityClass, long totalTime, String title,
			String message, String type) {
		Activity context = UnityPlayer.currentActivity;

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, MyReceiver.class).setAction(MyReceiver.class.getName());
		i.putExtra("title", title);
		i.putExtra("message", message);
		i.putExtra("id", id);
		i.putExtra("unityClass", unityClass);
		i.putExtra("Type", type);

		if (id == 1) {
			Time t = new Time();
			t.setToNow();
			int standardHour = 8;
			int hour = t.hour;
			int minute = t.minute;
			int second = t.second;

			// Already past 8:00 today (or reward taken): schedule for 8:00 tomorrow
			if (hour >= standardHour || hasGetReward == 1) {
				// 32 is 8 plus 24, that is 8:00 of the next day counted from today's midnight; at
				// exactly 8:00:00 the hour test already sends it to tomorrow.
				standardHour = 32;
			}

			// The arithmetic runs in int. Its largest value, 115200 s × 1000, still fits.
			long delayTime = (standardHour * 60 * 60 - (hour * 60 * 60
					+ minute * 60 + second)) * 1000;

			// At 14:30:00 the delay is (115200 - 52200) * 1000 = 63000000 ms, 17.5 hours, landing
			// on 8:00 tomorrow; at 06:00:00 with no reward it is (28800 - 21600) * 1000 = 7200000
			// ms, 2 hours.
			long time = delayTime + System.currentTimeMillis();
			PendingIntent sender = PendingIntent.getBroadcast(context, id, i,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// After the first fire it repeats every INTERVAL_DAY; reusing the PendingIntent for
			// this id replaces any earlier alarm rather than adding one.
			am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY,
					sender);
		} else if (id == 2) {
			PendingIntent sender = PendingIntent.getBroadcast(context, id, i,
					PendingIntent.FLAG_UPDATE_CURRENT);

			long delayTime = AlarmManager.INTERVAL_DAY * 3;
			long time = delayTime + System.currentTimeMillis();
			// 3day
			am.setRepeating(AlarmManager.RTC_WAKEUP, time,
					AlarmManager.INTERVAL_DAY * 3, sender);
		} else {
			PendingIntent sender = PendingIntent.getBroadcast(context, id, i,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// totalTime is in seconds; zero or a negative value puts the trigger now or in the
			// past, and AlarmManager fires such an alarm at once, a single time.
			long time = 1000 * totalTime + System.currentTimeMillis();
			am.set(AlarmManager.RTC_WAKEUP, time, sender);
		}
		Log.i("Notification", "SetNotification");
	}
}

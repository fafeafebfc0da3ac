/*
 * Drives the game activity through billing, game-center ads, the back key, foreground-time
 * counting, video and scheduled notifications. Each job is checked by what it logs under the
 * "Unity" and "Platform" tags, by the Robolectric alarm and notification shadows, and by the
 * stored ads-free flag. Every test starts from a freshly launched game in UTC and idles the main
 * looper before asserting on work the game posts there. Store purchases live in a static set, so
 * restore consumes any a test left behind and puts the default time zone back.
 */
package com.sydador.pool1;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import billing.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoodleJobsTest extends GameTestBase {

	/**
	 * Matches what DoodleActivity.purchase builds for id 3: the package name, then ".item", then
	 * the id.
	 */
	static final String SKU = "com.sydador.pool1.item3";
	static final long HOUR = 3600000L;
	/** The start of the day after tomorrow, UTC: the clock only goes forward. */
	static final long DAY = (System.currentTimeMillis() / (24 * HOUR) + 2) * 24 * HOUR;

	Pool3dActivity game;
	TimeZone timeZone = TimeZone.getDefault();

	@Before
	public void launchGame() {
		// The eight o'clock expectations only hold in UTC, because DAY is the start of a UTC day.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		game = launch();
	}

	@After
	public void restore() {
		TimeZone.setDefault(timeZone);
		// Purchases left in the static set would make later tests' purchases answer paid.
		for (String sku : Store.getPurchases()) {
			Store.consume(sku);
		}
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
	}

	ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void billingAnswersUnpaidThenPaidAndCertifiedRemovesAds() {
		// The first call finds no paid purchase, so Unity gets "" and logs empty parentheses;
		// after addPaidPurchase the second call gets the SKU.
		game.internalBilling(3);
		Store.addPaidPurchase(SKU);
		game.internalBilling(3);
		assertEquals(Arrays.asList("Platform.Callback_Purchase()", "Platform.Callback_Purchase(" + SKU + ")"), logs("Unity"));

		// Certifying consumes the purchase at the store, and because the store held it, the
		// ads-free flag is set.
		game.internalConsumePurchase(SKU);
		idle();
		assertTrue(game.internalIsAdsFree());
		assertTrue(Store.getPurchases().isEmpty());
		// A new launch reads the flag back from the preferences, showing the commit persisted it.
		assertTrue(launch().internalIsAdsFree());
	}

	@Test
	public void certifyingWithoutAPaidPurchaseLeavesAds() {
		// With nothing held, Store.consume answers false, so neither certify path sets the flag.
		game.internalConsumePurchase(SKU);
		game.internalConsumePurchaseAll();
		idle();
		assertFalse(game.internalIsAdsFree());
	}

	@Test
	public void certifyAllConsumesEveryPurchase() {
		Store.addPaidPurchase(SKU);
		Store.addPaidPurchase("com.sydador.pool1.item4");
		// Both SKUs are consumed in turn; the flag is set on the first and simply stays set.
		game.internalConsumePurchaseAll();
		idle();
		assertTrue(game.internalIsAdsFree());
		assertTrue(Store.getPurchases().isEmpty());
	}

	@Test
	public void gameCenterShowsFeatureViewMoreGamesAndSmallAds() {
		game.internalShowFeatureView();
		game.internalHideFeatureView();
		game.internalMoreGames();
		game.internalShowFullScreenExitSmall();
		idle();
		assertEquals(Arrays.asList("feature view at " + game.getRect(), "feature view hidden", "more games",
				"full screen small shown on exit"), logs("Platform"));
		assertTrue(game.internalIsFulScreenSmallReady());

		game.internalHideFullScreenSmall();
		game.internalShowFullScreenSmall();
		idle();
		assertTrue(game.internalIsFullScreenSmallShowing());
	}

	@Test
	public void backKeyHidesAShowingAdElseGoesToUnity() {
		game.internalShowFullScreenSmall();
		idle();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// While an ad shows, onKeyDown takes the back key by returning true, hides the ad and
		// tells Unity nothing; the second press, with no ad up, reaches Unity as OnBack.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		idle();
		assertFalse(game.internalIsFullScreenSmallShowing());
		assertTrue(logs("Unity").isEmpty());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(Arrays.asList("Platform.OnBack()"), logs("Unity"));
	}

	@Test
	public void smallAdsAreSkippedOnceAdsFree() {
		// Buying and certifying first sets the ads-free flag, after which neither show call may
		// leave a small ad showing or ready.
		Store.addPaidPurchase(SKU);
		game.internalConsumePurchase(SKU);
		idle();
		game.internalShowFullScreenSmall();
		game.internalShowFullScreenExitSmall();
		idle();
		assertFalse(game.internalIsFullScreenSmallShowing());
		assertFalse(game.internalIsFulScreenSmallReady());
	}

	@Test
	public void onlineTimeAddsUpTheForegroundTime() {
		assertTrue(game.internalIsOnline());
		game.onPause();
		assertFalse(game.internalIsOnline());
		// Launch leaves the game resumed, so onlineTime already holds some time; measuring from
		// before isolates one session: 60 s paused adds nothing, 2 s resumed adds 2000 ms.
		long before = game.internalOnlineTime();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
		game.onResume();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		game.onPause();
		assertEquals(before + 2000, game.internalOnlineTime());
	}

	@Test
	public void videoPlaysToTheEnd() {
		assertTrue(game.internalIsVideoAvailable());
		game.internalPlayVideo();
		idle();
		assertEquals(Arrays.asList("Platform.OnVideoPlayFinished()"), logs("Unity"));
	}

	/** The next alarm, checked to fire delay ms after now: the game reads the wall clock itself. */
	ShadowAlarmManager.ScheduledAlarm nextAlarm(long delay) {
		// The one-second tolerance covers the gap between the game scheduling the alarm and this
		// read of the clock.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(System.currentTimeMillis() + delay, alarm.triggerAtTime, 1000);
		return alarm;
	}

	@Test
	public void notificationFiresOnceAfterDelayAndOpensTheGame() {
		// The test expects a delay of 60 to give a one-shot alarm 60000 ms ahead, so its interval
		// is 0.
		game.internalSetNotification(3, 0, 60, "Pool", "Come back");
		ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm(60000);
		assertEquals(0, alarm.interval);

		alarms().fireAlarm(alarm);
		idle();
		Notification notification = notifications().getNotification(3);
		assertEquals("Pool", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Pool3dActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void dailyNotificationFiresAtTheNextEightOClock() {
		// At 07:00 UTC the next eight o'clock is one hour ahead and the alarm repeats daily; with
		// 1 as the second argument the test expects 25 hours, one day later.
		SystemClock.setCurrentTimeMillis(DAY + 7 * HOUR);
		game.internalSetNotification(1, 0, 0, "Pool", "Daily reward");
		assertEquals(AlarmManager.INTERVAL_DAY, nextAlarm(HOUR).interval);
		game.internalSetNotification(1, 1, 0, "Pool", "Daily reward");
		nextAlarm(25 * HOUR);

		// At 08:30 that day's eight o'clock has passed, so the alarm moves to the next day: 23.5
		// hours ahead.
		SystemClock.setCurrentTimeMillis(DAY + 8 * HOUR + HOUR / 2);
		game.internalSetNotification(1, 0, 0, "Pool", "Daily reward");
		nextAlarm(23 * HOUR + HOUR / 2);

		game.internalCancelNotification(1);
		// After id 1 is cancelled, id 2 is expected to first fire three days on and repeat every
		// three days.
		game.internalSetNotification(2, 0, 0, "Pool", "Come back");
		assertEquals(3 * AlarmManager.INTERVAL_DAY, nextAlarm(3 * AlarmManager.INTERVAL_DAY).interval);
	}

	@Test
	public void broadcastWithoutTitleIsDroppedAndAnUnknownClassOpensTheGame() {
		// Without a title the receiver posts nothing, so the notification count stays 0.
		Intent intent = new Intent(game, MyReceiver.class).putExtra("message", "m")
				.putExtra("unityClass", Pool3dActivity.ActivityName);
		new MyReceiver().onReceive(game, intent);
		assertEquals(0, notifications().size());

		// The second putExtra replaces the class name with one that names no class; the
		// notification is still expected to open Pool3dActivity.
		new MyReceiver().onReceive(game, intent.putExtra("title", "t").putExtra("unityClass", "com.example.Gone"));
		assertEquals(Pool3dActivity.class.getName(), shadowOf(notifications().getNotification(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void notifactionMgrSchedulesAndTheTapOpensTheGame() {
		NotifactionMgr mgr = new NotifactionMgr();
		// Cancelling id 6 right after setting it must leave no alarm scheduled at all.
		mgr.internalSetNotification(6, 0, 20, "Pool", "Later");
		mgr.internalCancelNotification(6);
		assertNull(alarms().peekNextScheduledAlarm());

		mgr.internalSetNotification(5, 0, 10, "Pool", "Come back");
		alarms().fireAlarm(nextAlarm(10000));
		idle();
		Notification notification = notifications().getNotification(5);
		assertEquals(Pool3dActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}

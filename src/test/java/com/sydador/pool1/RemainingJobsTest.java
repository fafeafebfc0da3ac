/*
 * Covers the game's remaining jobs: Flurry event codes, device and network info, the public IP
 * lookup, store pages, package checks, toasts, vibration and the banner rectangle. Flurry events
 * are read back as lines logged under the "Flurry" tag, so events clears the log first to see only
 * what its own codes send. The IP test answers through a local HTTP server set as the proxy, so no
 * request leaves the machine, and awaitUnity polls because that answer arrives asynchronously.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemainingJobsTest extends GameTestBase {

	/** The Flurry events that these codes send, one code a line: {type, value}. */
	List<String> events(FlurryStatis flurry, int[]... codes) {
		// Without clearing, the returned list would also hold the launch's own Flurry lines.
		ShadowLog.clear();
		for (int[] code : codes) {
			flurry.flurryLogEvent(code[0], code[1]);
		}
		return logs("Flurry");
	}

	@Test
	public void analyticsEventsFollowTheCodeRanges() {
		Pool3dActivity game = launch();
		ShadowLog.clear();
		// Each pair is {type, value}; types fall in ranges of one hundred, each naming its own
		// event, and codes of 10000 and up name charge sources. For example, 101 with 57 is
		// expected as leauge_5_rank_7, and 1402 with 30251 as modeid_3_time_25_r_1.
		int[][] codes = {{0, 7}, {101, 57}, {200, 12}, {300, 1}, {401, 2}, {504, 3}, {601, 123}, {702, 1}, {803, 1},
				{920, 5}, {1001, 1}, {1100, 4}, {1214, 1}, {1301, 2}, {1402, 30251}, {1500, 30251}, {10050, 1}};
		for (int[] code : codes) {
			game.flurryLogEvent(code[0], code[1]);
		}
		// The string form logs two lines: the three parts joined by commas, then Shop {Open=cues}.
		game.flurryLogEvent("Shop", "Open", "cues");
		assertEquals(Arrays.asList("Mode {8BALL_1V1_START=7}", "Rank {REWARD=leauge_5_rank_7}", "Level {USER_LEVEL=12}",
				"Cue {CUE_PURCHASE=1}", "CueBox {CUE_BOX_PURCHASE=2}", "BuyItem {GEM_PURCHASE=3}",
				"TaskAch {ACH_COMPLETE=12-3}", "LTO {LTO_PURCAHSE_SUCCESS=1}", "View {VIEW_FACEBOOK=1}",
				"Spin {SPIN_PAY_PLAY=5}", "FreeCoins {FREE_COINS_GET_SUCCESS=1}", "Tutorial {STEP=4}",
				"First {FIRST_SHOW_MENU=1}", "Facebook {SHARE_ID=2}",
				"AI_PLAY_TIME {MODE_9BALL_1V1_AI_RESULT=modeid_3_time_25_r_1}", "AI_PLAY {MODE_9BALL_1V1_AI_RESULT=modeid_3_r_1}",
				"PLAY_LEAVE_TIME {LEAVE_8BALL_1V1_RESULT=modeid_3_time_25_r_1}", "PLAY_LEVAE {LEAVE_8BALL_1V1_RESULT=modeid_3_r_1}",
				"CHARGESOURCE {CHARGESOURCE_8BALL1V1=request}", "Shop,Open,cues", "Shop {Open=cues}"), logs("Flurry"));
	}

	@Test
	public void codesOutsideEveryRangeOrCaseSendNothing() {
		FlurryStatis flurry = new FlurryStatis();
		// These codes send nothing: 99 and 1215 lie inside ranges but match no case, and the rest
		// lie outside every range.
		assertEquals(Collections.emptyList(), events(flurry, new int[] {-1, 1}, new int[] {99, 1}, new int[] {1215, 1},
				new int[] {1600, 1}, new int[] {9999, 1}, new int[] {10110, 1}, new int[] {20000, 1}));
		// For charge sources the value picks the action: 0 is expected as show, while 2 and -1 are
		// both expected as success.
		assertEquals(Arrays.asList("CHARGESOURCE {CHARGESOURCE_OTHER=show}", "CHARGESOURCE {CHARGESOURCE_CHANGE_BET=success}",
				"CHARGESOURCE {CHARGESOURCE_SLOT=success}"),
				events(flurry, new int[] {10000, 0}, new int[] {10109, 2}, new int[] {10080, -1}));
	}

	@Test
	public void packedValuesAreDecoded() {
		// Packed values are expected to expand, for instance 6 with 42 into 4-2, and 101 with 2015
		// and with 10123 into a world rank and a region rank.
		assertEquals(Arrays.asList("Mode {8BALL_1V1_RESULT=lose}", "Mode {9BALL_1V1_RESULT=win}",
				"Mode {8BALL_1V1_MATCH=ai}", "Mode {9BALL_1V1_MATCH=people}",
				"Mode {8BALL_1V1_MATCH_TIME=<5}", "Mode {8BALL_TOUR_MATCH_TIME=<10}", "Mode {8BALL_TOUR_FINISH=4-2}",
				"Rank {REWARD=world_rank_15}", "Rank {REWARD=region_12_rank_3}"),
				events(new FlurryStatis(), new int[] {2, 0}, new int[] {13, 5}, new int[] {3, 0}, new int[] {14, 2},
						new int[] {4, 4}, new int[] {8, 5}, new int[] {6, 42}, new int[] {101, 2015}, new int[] {101, 10123}));
	}

	@Test
	public void deviceInfoTellsVersionNetworkAndCpu() {
		Pool3dActivity game = launch();
		assertEquals(35, game.internalSdkVersion());
		assertEquals("1.0", game.internalGetVersionName());
		assertTrue(logs("LaucnherApplication").get(0).endsWith("mem up limit = 16"));
		assertNotEquals("?????", game.getCpuName());

		ShadowConnectivityManager network = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// An active Wi-Fi network counts as available. With no active network, a connected mobile
		// network still counts. With neither, the type is -1, as NetWorkUtils.getConnectedType
		// gives.
		assertTrue(game.internalIsNetAvaliable());
		assertEquals(ConnectivityManager.TYPE_WIFI, game.internalGetNetConnectedType());
		network.setActiveNetworkInfo(null);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(game.internalIsNetAvaliable());
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(game.internalIsNetAvaliable());
		assertEquals(-1, game.internalGetNetConnectedType());
	}

	@Test
	public void publicIpIsFetchedRetriedAfterAFailureAndKept() throws Exception {
		final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		// The status is kept in an array so the handler lambda can change it: 500 at first, then
		// 200.
		final int[] status = {500};
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			byte[] body = "<p>Your IP: [203.0.113.7] here</p>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status[0], body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Plain HTTP requests follow the JVM proxy properties, so the game's fixed lookup address
		// is answered by the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			Pool3dActivity game = launch();
			// The 500 answer is expected to send the fallback 1234. The next call, answered 200,
			// sends the address found between the brackets. The third is answered from the kept
			// value, so the server sees only two requests.
			game.internalGetIp();
			awaitUnity(1);
			status[0] = 200;
			game.internalGetIp();
			awaitUnity(2);
			game.internalGetIp();
			awaitUnity(3);
			assertEquals(Arrays.asList("Platform.HandleGetIp(1234)", "Platform.HandleGetIp(203.0.113.7)",
					"Platform.HandleGetIp(203.0.113.7)"), logs("Unity"));
			assertEquals(Arrays.asList("http://city.ip138.com/ip2city.asp", "http://city.ip138.com/ip2city.asp"), requests);
		} finally {
			// Clearing the properties stops later tests from using the stopped server as a proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	static void awaitUnity(int count) throws InterruptedException {
		// Waits up to 100 rounds of 50 ms, about five seconds, idling the looper each round so
		// posted UnitySendMessage calls run. It returns early once count lines are logged and
		// never fails by itself, leaving that to the assertions.
		for (int i = 0; i < 100 && logs("Unity").size() < count; i++) {
			idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void storePagesOpenOrToastWithoutAStore() {
		Pool3dActivity game = launch();
		game.internalRating();
		idle();
		// Rating and update both open the game's own store page, built from its package name.
		assertEquals("market://details?id=com.sydador.pool1", shadowOf(game).getNextStartedActivity().getDataString());
		game.internalUpdateVersion();
		idle();
		assertEquals("market://details?id=com.sydador.pool1", shadowOf(game).getNextStartedActivity().getDataString());
		game.internalPushGame("com.other.pool");
		idle();
		Intent push = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, push.getAction());
		assertEquals("market://details?id=com.other.pool", push.getDataString());

		// checkActivities makes startActivity throw when no activity matches, so without a store
		// each call is expected to toast instead: two calls, two toasts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		game.internalRating();
		game.internalPushGame("com.other.pool");
		idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushGameIsNeededOnlyWhenNotInstalled() {
		Activity game = launch();
		// The game's own package is installed, so it needs no push; another package needs one
		// until installPackage adds it.
		assertFalse(((Pool3dActivity) game).internalNeedPushGame("com.sydador.pool1"));
		assertTrue(((Pool3dActivity) game).internalNeedPushGame("com.other.pool"));
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.pool";
		shadowOf(game.getPackageManager()).installPackage(other);
		assertFalse(((Pool3dActivity) game).internalNeedPushGame("com.other.pool"));
	}

	@Test
	public void toastsShowLongAndShort() {
		Pool3dActivity game = launch();
		game.showToastLong("long one");
		idle();
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals("long one", ShadowToast.getTextOfLatestToast());
		game.showToastShort("short one");
		idle();
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertEquals("short one", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vibrateForTimeOrPatternAndCancel() {
		Pool3dActivity game = launch();
		ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
		game.Vibrate(300);
		assertEquals(300, vibrator.getMilliseconds());
		long[] pattern = {0, 100, 50};
		// The pattern is handed through unchanged, and a repeat of 1 restarts it from index 1.
		game.Vibrate(pattern, 1);
		assertTrue(Arrays.equals(pattern, vibrator.getPattern()));
		assertEquals(1, vibrator.getRepeat());
		game.CancelVibrate();
		assertTrue(vibrator.isCancelled());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-xhdpi")
	public void bannerRectFollowsScreenSizeAndDensity() {
		assertEquals("Rect(224, 428 - 576, 480)", launch().getRect().toString());
		// New qualifiers apply to activities launched afterwards, so a second launch measures the
		// smaller, lower-density screen and gives a different rectangle.
		RuntimeEnvironment.setQualifiers("w480dp-h300dp-mdpi");
		assertEquals("Rect(107, 400 - 692, 480)", launch().getRect().toString());
	}
}

/*
 * Checks the game's Facebook jobs: login, logout, link, auth, unlink, friends, share, photo share,
 * invites and token validity. Each screen the game starts for a result is answered through the
 * activity shadow by answer, which checks the screen's action, returns the result and idles the
 * looper. The tests then read what reached Unity under the "Unity" log tag. Every test starts
 * logged out with a fresh activity controller, and setToken installs a token without going through
 * a login screen.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookTest extends GameTestBase {

	/**
	 * ACCOUNT is the answer a login screen returns; ANN is the account as Unity is expected to
	 * receive it, without the friends list.
	 */
	static final String ACCOUNT = "{\"id\":\"1001\",\"name\":\"Ann\",\"token\":\"tok-1\",\"friends\":[{\"id\":\"1002\",\"name\":\"Bob\"}]}";
	static final String ANN = "{\"id\":\"1001\",\"name\":\"Ann\",\"token\":\"tok-1\"}";

	ActivityController<Pool3dActivity> controller;
	Pool3dActivity game;

	@Before
	public void launchLoggedOut() {
		// The current token is static, so one left by a previous test would start this one logged
		// in.
		AccessToken.setCurrentAccessToken(null);
		controller = launchController();
		game = controller.get();
	}

	/** The screen the game started last, answered as the user would. */
	static Intent answer(Activity activity, String screen, int resultCode, Intent answer) {
		// Takes the next started screen in order, so screens must be answered in the order the
		// game opened them.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(screen, started.intent.getAction());
		shadowOf(activity).receiveResult(started.intent, resultCode, answer);
		// Idling lets callbacks posted by the result run before the test reads the log.
		idle();
		return started.intent;
	}

	static Intent logIn(Activity activity) {
		return answer(activity, LoginManager.SCREEN, Activity.RESULT_OK, new Intent().putExtra("account", ACCOUNT));
	}

	static void setToken(String... permissions) {
		// The token expires an hour ahead, so in the tests that use it only its permissions decide
		// validity.
		AccessToken.setCurrentAccessToken(new AccessToken("tok-0", "app", "1001", Arrays.asList(permissions),
				new Date(System.currentTimeMillis() + 3600000)));
		idle();
	}

	@Test
	public void loginSendsTheAccount() {
		game.internalFacebookLogin();
		idle();
		Intent screen = logIn(game);
		// The login screen is expected to ask for public_profile and user_friends.
		assertEquals(Arrays.asList("public_profile", "user_friends"), screen.getStringArrayListExtra("permissions"));
		assertTrue(logs("Unity").contains("Platform.Callback_FacebookLogin(" + ANN + ")"));
	}

	@Test
	public void cancelledLoginSendsNothingAndFailedLoginShowsItsToast() {
		game.FacebookLogin();
		// A cancelled login sends Unity nothing; an OK result carrying an error also sends nothing
		// and shows the exception text as a toast.
		answer(game, LoginManager.SCREEN, Activity.RESULT_CANCELED, null);
		assertTrue(logs("Unity").isEmpty());

		game.FacebookLogin();
		answer(game, LoginManager.SCREEN, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
		assertTrue(logs("Unity").isEmpty());
		assertEquals("com.facebook.FacebookAuthorizationException: denied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutSendsTheOldToken() {
		game.FacebookLogin();
		logIn(game);
		game.internalFacebookLogout();
		idle();
		// The logout callback keeps the id and token from login, with the name replaced by
		// "logout".
		assertTrue(logs("Unity").contains("Platform.Callback_FacebookLogout({\"id\":\"1001\",\"name\":\"logout\",\"token\":\"tok-1\"})"));
	}

	@Test
	public void linkAndAuthSendTheAccount() {
		game.internalFacebookLink();
		idle();
		logIn(game);
		game.internalAuthFacebook();
		idle();
		logIn(game);
		assertTrue(logs("Unity").contains("Platform.Callback_FacebookLink(" + ANN + ")"));
		assertTrue(logs("Unity").contains("Platform.Callback_FacebookAuth(" + ANN + ")"));
	}

	@Test
	public void unlinkRevokesThenLogsOut() {
		game.FacebookLogin();
		logIn(game);
		game.internalFacebookUnlink();
		idle();
		// Order matters: the login callback first, then unlink with id and token only, then
		// logout; after that no token is valid.
		assertEquals(Arrays.asList("Platform.Callback_FacebookLogin(" + ANN + ")",
				"Platform.Callback_FacebookUnlink({\"id\":\"1001\",\"token\":\"tok-1\"})",
				"Platform.Callback_FacebookLogout({\"id\":\"1001\",\"name\":\"logout\",\"token\":\"tok-1\"})"), logs("Unity"));
		assertFalse(game.internalCheckFacebookTokenValid());
	}

	@Test
	public void friendsNeedAValidToken() {
		// Without a token the friends request sends nothing; after login, the friends from ACCOUNT
		// come back in a datas array.
		game.internalGetFacebookFriends();
		idle();
		assertTrue(logs("Unity").isEmpty());

		game.FacebookLogin();
		logIn(game);
		game.internalGetFacebookFriends();
		idle();
		assertTrue(logs("Unity").contains("Platform.Callback_GetFacebookFriends({\"datas\":[{\"id\":\"1002\",\"name\":\"Bob\"}]})"));
	}

	@Test
	public void shareShowsTheLinkContent() {
		game.FacebookLogin();
		logIn(game);
		game.internalFacebookShare(4, "Win", "I won", "at 8 ball");
		idle();
		Intent screen = answer(game, ShareDialog.SCREEN, Activity.RESULT_OK, new Intent());
		assertEquals("Win", screen.getStringExtra("title"));
		assertEquals("I won at 8 ball", screen.getStringExtra("description"));
		assertEquals("https://fb.me/YOUR_SHARE_LINK_ID", screen.getStringExtra("contentUrl"));
		assertEquals("https://cdn.example/pool3d/shareicon1/share_big_icon_1.jpg", screen.getStringExtra("imageUrl"));
	}

	@Test
	public void shareWithoutThePermissionLogsInForItFirst() {
		// The token holds user_friends but not public_profile, so share first opens a login with
		// publish set for the missing permission, and the share screen opens only after that login
		// is answered.
		setToken("user_friends");
		game.internalFacebookShare(0, "Win", "I won", "");
		idle();
		Intent login = logIn(game);
		assertTrue(login.getBooleanExtra("publish", false));
		assertEquals(Arrays.asList("public_profile"), login.getStringArrayListExtra("permissions"));
		assertEquals("Win", answer(game, ShareDialog.SCREEN, Activity.RESULT_OK, new Intent()).getStringExtra("title"));
	}

	@Test
	public void sharePhotoShowsTheIcon() {
		setToken("public_profile");
		game.facebookHelper.sharePhoto();
		ArrayList<Bitmap> photos = answer(game, ShareDialog.SCREEN, Activity.RESULT_OK, new Intent())
				.getParcelableArrayListExtra("photos");
		// The shared bitmap must be made from the app icon resource.
		assertEquals(R.drawable.icon, shadowOf(photos.get(0)).getCreatedFromResId());
	}

	@Test
	public void inviteShowsAppInviteAndGameRequest() {
		game.internalInviteFacebookFriends();
		Intent invite = answer(game, AppInviteDialog.SCREEN, Activity.RESULT_OK, new Intent());
		assertEquals("https://fb.me/YOUR_APP_LINK_ID", invite.getStringExtra("applinkUrl"));

		// With false, the invite takes the game-request screen instead of the app-invite one.
		game.facebookHelper.inviteFriends(false);
		Intent request = answer(game, GameRequestDialog.SCREEN, Activity.RESULT_OK, new Intent().putExtra("requestId", "r1"));
		assertEquals("Come play this level with me", request.getStringExtra("message"));
	}

	@Test
	public void tokenIsValidOnlyUnexpiredWithBothPermissions() {
		// No token is invalid, public_profile alone is invalid, both permissions are valid, and a
		// token expired by 1 ms is invalid even with both.
		assertFalse(game.internalCheckFacebookTokenValid());
		setToken("public_profile");
		assertFalse(game.internalCheckFacebookTokenValid());
		setToken("public_profile", "user_friends");
		assertTrue(game.internalCheckFacebookTokenValid());
		AccessToken.setCurrentAccessToken(new AccessToken("tok-0", "app", "1001",
				Arrays.asList("public_profile", "user_friends"), new Date(System.currentTimeMillis() - 1)));
		assertFalse(game.internalCheckFacebookTokenValid());
	}

	@Test
	public void pendingShareSurvivesRecreation() {
		setToken("user_friends");
		game.facebookHelper.sharePhoto();
		ShadowActivity.IntentForResult login = shadowOf(game).getNextStartedActivityForResult();

		// The login answer is handed to the rebuilt activity under the original request code, and
		// the share screen must still follow.
		controller.recreate();
		Pool3dActivity recreated = controller.get();
		recreated.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent().putExtra("account", ACCOUNT));
		idle();
		assertEquals(ShareDialog.SCREEN, shadowOf(recreated).getNextStartedActivityForResult().intent.getAction());
	}
}

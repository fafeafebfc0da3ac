// Stand-in for the Facebook SDK's login (no Facebook server is reached here): a login starts the
// screen SCREEN for a result, with the asked permissions. Its answer, handed back through the
// activity's onActivityResult, carries the extra "account", a JSON object {"id", "name", "token",
// "friends": [...]}, or "error"; RESULT_CANCELED cancels. An account becomes the current
// AccessToken, holding the asked permissions, and the current Profile.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

	public static final String SCREEN = "com.facebook.LOGIN";
	public static final int REQUEST_CODE = 0xFB01;
	private static final long TOKEN_LIFE = 60L * 24 * 60 * 60 * 1000;

	private static LoginManager instance;

	private ArrayList<String> askedPermissions = new ArrayList<String>();

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.register(REQUEST_CODE, (resultCode, data) -> onAnswer(resultCode, data, callback));
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions, false);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions, true);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	private void logIn(Activity activity, Collection<String> permissions, boolean publish) {
		askedPermissions = new ArrayList<String>(permissions);
		Intent screen = new Intent(SCREEN).putStringArrayListExtra("permissions", askedPermissions)
				.putExtra("publish", publish);
		activity.startActivityForResult(screen, REQUEST_CODE);
	}

	private void onAnswer(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			callback.onCancel();
			return;
		}
		String error = data.getStringExtra("error");
		String answer = data.getStringExtra("account");
		if (error != null || answer == null) {
			callback.onError(new FacebookAuthorizationException(error != null ? error : "no account in the answer"));
			return;
		}
		AccessToken token;
		try {
			JSONObject account = new JSONObject(answer);
			String id = account.getString("id");
			token = new AccessToken(account.getString("token"), FacebookSdk.getApplicationId(), id,
					askedPermissions, new Date(System.currentTimeMillis() + TOKEN_LIFE));
			GraphRequest.addAccount(token.getToken(), account);
			AccessToken.setCurrentAccessToken(token);
			Profile.setCurrentProfile(new Profile(id, account.getString("name")));
		} catch (JSONException e) {
			callback.onError(new FacebookAuthorizationException("bad account in the answer: " + e.getMessage()));
			return;
		}
		callback.onSuccess(new LoginResult(token));
	}
}

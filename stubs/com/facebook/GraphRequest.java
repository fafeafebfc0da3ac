// Stand-in for the Facebook SDK's Graph API requests (no Facebook server is reached here): it
// answers from the accounts that login screens answered with, asynchronously on the main looper:
// "me" with the asked fields, "/me/friends" with the account's friends, and DELETE
// "/me/permissions/" by revoking the token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	/** What the Graph server knows: each account by the token it was logged in with. */
	private static final Map<String, JSONObject> ACCOUNTS = new HashMap<String, JSONObject>();

	private final AccessToken accessToken;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private final Callback callback;
	private Bundle parameters;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
				response -> callback.onCompleted(response.getJSONObject(), response));
	}

	/** The stand-in's own: a login screen answered with this account (id, name, friends). */
	public static void addAccount(String token, JSONObject account) {
		ACCOUNTS.put(token, account);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer()));
	}

	private GraphResponse answer() {
		JSONObject account = accessToken == null ? null : ACCOUNTS.get(accessToken.getToken());
		if (account == null) {
			return new GraphResponse(null, "invalid access token");
		}
		try {
			if (httpMethod == HttpMethod.GET && graphPath.equals("me")) {
				JSONObject me = new JSONObject();
				String fields = parameters == null ? "id,name" : parameters.getString("fields", "id,name");
				for (String field : fields.split(",")) {
					if (account.has(field)) {
						me.put(field, account.get(field));
					}
				}
				return new GraphResponse(me, null);
			}
			if (httpMethod == HttpMethod.GET && graphPath.equals("/me/friends")) {
				JSONArray friends = account.optJSONArray("friends");
				return new GraphResponse(new JSONObject().put("data", friends == null ? new JSONArray() : friends), null);
			}
			if (httpMethod == HttpMethod.DELETE && graphPath.equals("/me/permissions/")) {
				ACCOUNTS.remove(accessToken.getToken());
				JSONObject revoked = new JSONObject().put("id", accessToken.getUserId()).put("token", accessToken.getToken());
				return new GraphResponse(new JSONObject().put("data", revoked), null);
			}
		} catch (JSONException e) {
			return new GraphResponse(null, e.getMessage());
		}
		return new GraphResponse(null, "unknown request " + httpMethod + " " + graphPath);
	}
}

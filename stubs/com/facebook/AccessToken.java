// Stand-in for the Facebook SDK: the token of a login; each change of the current one reaches the
// started AccessTokenTrackers, on the main looper.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

	public static final String EXPIRES_IN_KEY = "expires_in";

	static final Current<AccessToken> CURRENT = new Current<AccessToken>();

	private final String token;
	private final String applicationId;
	private final String userId;
	private final Set<String> permissions;
	private final Date expires;

	public AccessToken(String token, String applicationId, String userId, Collection<String> permissions, Date expires) {
		this.token = token;
		this.applicationId = applicationId;
		this.userId = userId;
		// A null permissions collection throws here; the SDK takes it as an empty set.
		this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
		this.expires = expires;
	}

	public static AccessToken getCurrentAccessToken() {
		return CURRENT.get();
	}

	/**
	 * Kept only in memory here; the SDK also persists it.
	 */
	public static void setCurrentAccessToken(AccessToken accessToken) {
		CURRENT.set(accessToken);
	}

	public String getToken() {
		return token;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getUserId() {
		return userId;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	public Date getExpires() {
		return expires;
	}

	public boolean isExpired() {
		return new Date().after(expires);
	}

	public int describeContents() {
		return 0;
	}
}

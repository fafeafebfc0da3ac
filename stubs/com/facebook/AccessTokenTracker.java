// Stand-in for the Facebook SDK: told of each change of the current AccessToken.
package com.facebook;

public abstract class AccessTokenTracker {

	private final Current.Tracker<AccessToken> tracker = this::onCurrentAccessTokenChanged;

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void startTracking() {
		AccessToken.CURRENT.start(tracker);
	}

	public void stopTracking() {
		AccessToken.CURRENT.stop(tracker);
	}
}

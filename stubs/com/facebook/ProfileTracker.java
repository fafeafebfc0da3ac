// Stand-in for the Facebook SDK: told of each change of the current Profile.
package com.facebook;

public abstract class ProfileTracker {

	private final Current.Tracker<Profile> tracker = this::onCurrentProfileChanged;

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void startTracking() {
		Profile.CURRENT.start(tracker);
	}

	public void stopTracking() {
		Profile.CURRENT.stop(tracker);
	}
}

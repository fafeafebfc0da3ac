// Stand-in for the Facebook SDK: the logged-in user's profile; each change of the current one
// reaches the started ProfileTrackers, on the main looper.
package com.facebook;

public final class Profile {

	static final Current<Profile> CURRENT = new Current<Profile>();

	private final String id;
	private final String name;

	public Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static void setCurrentProfile(Profile profile) {
		CURRENT.set(profile);
	}
}

// Stand-in for the Flurry analytics SDK (no analytics server is reached here): it logs each
// event and its parameters under the tag "Flurry".
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i("Flurry", eventId + " " + parameters);
	}
}

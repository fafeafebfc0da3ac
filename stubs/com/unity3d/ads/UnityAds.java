// Stand-in for the Unity Ads SDK (no ad network is reached here): it is ready once initialised,
// and show plays no video: it reports the start, then a completed view.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {

	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { NOT_INITIALIZED }

	private static final String ZONE = "video";
	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
		Log.i("UnityAds", "initialize " + gameId + " testMode=" + testMode);
		UnityAds.listener = listener;
		listener.onUnityAdsReady(ZONE);
	}

	public static boolean isReady() {
		return listener != null;
	}

	public static void show(Activity activity) {
		if (listener == null) {
			Log.e("UnityAds", UnityAdsError.NOT_INITIALIZED + ": show before initialize");
			return;
		}
		listener.onUnityAdsStart(ZONE);
		listener.onUnityAdsFinish(ZONE, FinishState.COMPLETED);
	}
}

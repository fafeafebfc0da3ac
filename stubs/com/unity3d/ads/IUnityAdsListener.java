// Stand-in for the Unity Ads SDK's listener (no ad network is reached here).
package com.unity3d.ads;

public interface IUnityAdsListener {
	void onUnityAdsReady(String zoneId);

	void onUnityAdsStart(String zoneId);

	void onUnityAdsFinish(String zoneId, UnityAds.FinishState result);

	void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}

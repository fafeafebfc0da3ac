/*
 * Initializes Unity Ads with the given activity and a private listener, and shows an ad when Play
 * is called. A video watched to the end is reported back to the owning Pool3dActivity through
 * OnVideoPlayFinished.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdHelper {
	
	UnityAdsListener unityAdsListenser;
	private Activity activity;
	private String AD_ID = "YOUR_UNITY_ADS_GAME_ID"; 
	boolean TEST = false; 
	
	
	
	public UnityAdHelper(Activity activity){
		
		this.activity = activity;
		
		unityAdsListenser = new UnityAdsListener();
		
		UnityAds.initialize(activity, AD_ID, unityAdsListenser, TEST);
	}
	
	
	public boolean IsReady(){
		return UnityAds.isReady();
	}
	
	public void Play(){
		UnityAds.show(activity);
	}
	
	/**
	 * Casts the stored activity, so the helper must be built with a Pool3dActivity.
	 */
	public void OnFinished(){
		((Pool3dActivity)activity).OnVideoPlayFinished();
	}
	
	
	private class UnityAdsListener implements IUnityAdsListener {
		
		@Override
		public void onUnityAdsReady(String zoneId) {
			Log.e("", "onUnityAdsReady: " + zoneId);
			toast("Ready", zoneId);
		}

		@Override
		public void onUnityAdsStart(String zoneId) {
			toast("Start", zoneId);
		}

		@Override
		public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
			toast("Finish", zoneId + " " + result);
			// Only COMPLETED counts; any other finish state sends no callback to the activity.
			if(result == UnityAds.FinishState.COMPLETED){
				OnFinished();
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			Log.e("unity ads error", error+" "+message);
		}

		private void toast(String callback, String msg) {
		}
	}
}

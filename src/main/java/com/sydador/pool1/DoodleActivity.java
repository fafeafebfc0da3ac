package com.sydador.pool1;

import android.os.Bundle;
import android.os.SystemClock;

import billing.Store;

import com.doodlemobile.gamecenter.Platform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Base of the game's activity: keeps the game's preferences, starts the game center Platform,
 * counts the time spent in the foreground and runs in-app billing.
 */
public class DoodleActivity extends UnityPlayerActivity {

	protected DoodlePref doodlePref;

	/**
	 * True from onResume to onPause. onlineTime adds up, at each onPause, the milliseconds spent in
	 * the foreground since the last onResume.
	 */
	protected boolean isOnline = false;
	protected long onlineTime = 0;
	private long resumeTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doodlePref = new DoodlePref(this);
		Platform.onCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isOnline = true;
		resumeTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isOnline = false;
		onlineTime += SystemClock.elapsedRealtime() - resumeTime;
	}

	/**
	 * Buys the item id. Unity gets its SKU when the store answers paid, and "" when it does not.
	 */
	public void purchase(int id) {
		String sku = getPackageName() + ".item" + id;
		UnityPlayer.UnitySendMessage("Platform", "Callback_Purchase", Store.purchase(sku) ? sku : "");
	}

	/**
	 * The game's server has certified the purchase of sku: it is consumed at the store, and only
	 * a purchase the store held removes the ads.
	 */
	public void OnCertifySuccess(String sku) {
		if (Store.consume(sku)) {
			doodlePref.SetAdsFree();
		}
	}

	public void CertifyPurchaseAll() {
		for (String sku : Store.getPurchases()) {
			OnCertifySuccess(sku);
		}
	}
}

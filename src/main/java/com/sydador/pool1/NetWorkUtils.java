/*
 * Answers connectivity questions by asking the system ConnectivityManager again on every call,
 * with nothing cached; each public method reads a fresh NetworkInfo through manager.
 */
package com.sydador.pool1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from ConnectivityManager.
 */
public class NetWorkUtils {

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = manager(context).getActiveNetworkInfo();
		// A missing NetworkInfo, as when no network is active, counts as not connected instead of
		// failing.
		return info != null && info.isConnected();
	}

	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = manager(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnected();
	}

	/**
	 * The ConnectivityManager type of the active network, or -1 when none is connected.
	 */
	public static int getConnectedType(Context context) {
		NetworkInfo info = manager(context).getActiveNetworkInfo();
		// Connection is checked before getType, so an active network that is not yet connected
		// also gives -1.
		return info != null && info.isConnected() ? info.getType() : -1;
	}

	private static ConnectivityManager manager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}

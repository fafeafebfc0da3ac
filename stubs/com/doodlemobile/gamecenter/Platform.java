// Stand-in for the Doodle game center library (more games, feature view, small full-screen ads;
// no ad server is reached here): it takes the codes the game sends to its handler, keeps the
// small ad's state and logs, under the tag "Platform", what it would show.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class Platform {

	private static Activity activity;
	private static Handler handler;
	private static boolean fullScreenSmallShowing;

	public static void onCreate(Activity activity) {
		Platform.activity = activity;
		fullScreenSmallShowing = false;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					Log.i("Platform", "more games");
					break;
				case 5:
					Log.i("Platform", "feature view at " + msg.obj);
					break;
				case 6:
					Log.i("Platform", "feature view hidden");
					break;
				case 9:
				case 17:
					fullScreenSmallShowing = true;
					Log.i("Platform", "full screen small shown" + (msg.what == 17 ? " on exit" : ""));
					break;
				case 16:
					fullScreenSmallShowing = false;
					Log.i("Platform", "full screen small hidden");
					break;
				}
			}
		};
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Handler getHandler(Activity activity) {
		return handler;
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenSmallShowing;
	}

	/**
	 * It holds a placeholder ad from the start on.
	 */
	public static boolean isFullScreenSmallIsReady() {
		return activity != null;
	}
}

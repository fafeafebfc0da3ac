/*
 * Dispatches each message posted to this Handler by its what code to one of three kinds of work.
 * It can forward a raw code to the game center Platform's own handler, open a store page through a
 * market: intent, or call a method on the owning activity, which many cases cast to
 * Pool3dActivity. Callback codes carry their result in msg.obj, usually a String, and pass it on
 * unchanged. The handler runs each message on its Looper's thread, so callers can post these codes
 * from any thread and have the work done there.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;

/**
 * The constants are the what codes the switch accepts: 0 to 14 cover platform, store, purchase and
 * toast actions, 100 to 115 Facebook, Twitter and Unity Ads actions with their callbacks, and 1000
 * GetIP.
 */
public class MessageHandler extends Handler {
	public static final int HANDLER_RATING = 0;
	public static final int HANDLER_FEATURE_VIEW_SHOW = 1;
	public static final int HANDLER_FEATRUE_VIEW_HIDE = 2;
	public static final int HANDLER_FAKE_LOADING_HIDE = 3;
	public static final int HANDLER_MOREGAMES = 4;

	public static final int HANDLER_FULL_SCREEN_SMALL_SHOW = 5;
	public static final int HANDLER_FULL_SCREEN_SMALLEXIT_SHOW = 6;
	public static final int HANDLER_FULL_SCREEN_SMALL_HIDE = 7;
	public static final int HANDLER_VERISON_UPDATE = 8;
	public static final int HANDLER_HIDE_LOADING = 9;

	public static final int HANDLER_CONSUME_PURCHASE = 10;
	public static final int HANDLER_CONSUME_PURCHASE_ALL = 11;
	public static final int HANDLER_PUSH_GAME = 12;
	public static final int HANDLER_SHOW_TOAST_LONG = 13;
	public static final int HANDLER_SHOW_TOAST_SHORT = 14;
	public static final int HANDLER_FACEBOOK_LINK_CALLBACK = 100;
	public static final int HANDLER_FACEBOOK_UNLINK_CALLBACK = 101;
	public static final int HANDLER_FACEBOOK_LINK = 102;
	public static final int HANDLER_FACEBOOK_UNLINK = 103;
	public static final int HANDLER_FACEBOOK_SHARE = 104;
	public static final int HANDLER_TWITTER_SHARE = 105;
	public static final int HANDLER_UNITY_ADS_PLAY = 106;
	public static final int HANDLER_FACEBOOK_AUTH = 107;
	public static final int HANDLER_FACEBOOK_AUTH_CALLBACK = 108;
	public static final int HANDLER_FACEBOOK_GET_FRIENDS = 109;
	public static final int HANDLER_FACEBOOK_GET_FRIENDS_CALL_BACK = 110;
	public static final int HANDLER_FACEBOOK_LOGIN = 111;
	public static final int HANDLER_FACEBOOK_LOGIN_CALLBACK = 112;
	public static final int HANDLER_FACEBOOK_LOGOUT = 113;
	public static final int HANDLER_FACEBOOK_LOGOUT_CALLBACK = 114;
	public static final int HANDLER_FACEBOOK_GET_USER_AVATAR_URL_CALLBACK = 115;
	public static final int HANDLER_GET_IP = 1000;
	/**
	 * Used as the context for intents and toasts, as the key passed to Platform.getHandler, and as
	 * the target of every Pool3dActivity cast.
	 */
	private Activity activity;

	/**
	 * The no-argument Handler constructor binds to the Looper of the calling thread, so this must
	 * be built on a thread that has one, and handleMessage runs there.
	 */
	public MessageHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Raw message codes below are forwarded to the game center platform handler
		switch (msg.what) {
		case HANDLER_MOREGAMES:
			try {
				// Every Platform branch first checks Platform.getActivity(), so nothing is
				// forwarded while the platform has no activity, and any exception is printed and
				// swallowed.
				if (Platform.getActivity() != null) {
					Platform.getHandler(activity).sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HANDLER_FEATURE_VIEW_SHOW:
			try {
				if (Platform.getActivity() != null) {
					// Message.obtain sets the platform handler as target, 5 as what and the
					// activity's getRect() result as obj; the cast sits inside the try, so a wrong
					// activity type is only logged.
					Platform.getHandler(activity).sendMessage(
							Message.obtain(Platform.getHandler(activity),
									5,
									((Pool3dActivity) activity).getRect()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HANDLER_FEATRUE_VIEW_HIDE:
			try {
				if (Platform.getActivity() != null) {
					Platform.getHandler(activity).sendEmptyMessage(6);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HANDLER_FAKE_LOADING_HIDE:
			break;
		case HANDLER_RATING:
		// Rating and version update share one action: opening this app's own store page.
		case HANDLER_VERISON_UPDATE:
			Intent goMarket = new Intent(Intent.ACTION_VIEW);
			// If no installed app resolves the market: scheme, startActivity throws
			// ActivityNotFoundException and the toast is shown instead.
			String url_market = "market://details?id=" + activity.getPackageName();
			goMarket.setData(Uri.parse(url_market));

			try {
				activity.startActivity(goMarket);
			} catch (Exception e) {
				Toast.makeText(activity, "Market Not Work", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case HANDLER_FULL_SCREEN_SMALL_SHOW:
			try {
				LogUtils.out("show full screen small!");

				if (Platform.getActivity() != null) {
					Platform.getHandler(activity).sendEmptyMessage(9);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HANDLER_FULL_SCREEN_SMALLEXIT_SHOW:
			try {
				LogUtils.out("show full screen small exit!");
				if (Platform.getActivity() != null) {
					// obtainMessage(int, Object) boxes true into a Boolean as obj.
					Message msgExit = Platform.getHandler(activity)
							.obtainMessage(17,
									true);

					Platform.getHandler(activity).sendMessage(msgExit);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HANDLER_FULL_SCREEN_SMALL_HIDE:
			LogUtils.out("hide full screen small");
			try {
				if (Platform.getActivity() != null) {
					Platform.getHandler(activity).sendEmptyMessage(16);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HANDLER_HIDE_LOADING:
			break;
		case HANDLER_PUSH_GAME:
			try {
				String packageName = (String) msg.obj;
				Intent mIntent = new Intent(Intent.ACTION_VIEW);
				String url_market_duck = "market://details?id=" + packageName;
				mIntent.setData(Uri.parse(url_market_duck));

				activity.startActivity(mIntent);
			} catch (Exception e) {
				Toast.makeText(activity, "Market Not Work", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case HANDLER_CONSUME_PURCHASE:
			// These and the remaining branches have no try, so a bad cast or an exception from the
			// activity method propagates out of handleMessage.
			String sku = (String) msg.obj;
			((Pool3dActivity)activity).OnCertifySuccess(sku);
			break;
		case HANDLER_CONSUME_PURCHASE_ALL:
			((Pool3dActivity)activity).CertifyPurchaseAll();
			break;
		case HANDLER_SHOW_TOAST_SHORT:
			// A null obj is skipped silently; any other obj must be a String.
			if (msg.obj != null)
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
			break;
		case HANDLER_SHOW_TOAST_LONG:
			if (msg.obj != null)
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
						.show();
			break;
		// The String result in obj, possibly null, goes straight to the activity callback.
		case HANDLER_FACEBOOK_LINK_CALLBACK:
			((Pool3dActivity)activity).Callback_FacebookLink((String) msg.obj);
			break;
		case HANDLER_FACEBOOK_UNLINK_CALLBACK:
			// FacebookHelper.unlink sends a JSONObject here, handleUnlinkSuccess a String.
			((Pool3dActivity)activity).Callback_FacebookUnlink(msg.obj == null ? null : msg.obj.toString());
			break;
		case HANDLER_FACEBOOK_LINK:
			((Pool3dActivity)activity).FacebookLink();
			break;
		case HANDLER_FACEBOOK_UNLINK:
			((Pool3dActivity)activity).FacebookUnlink();
			break;
		case HANDLER_FACEBOOK_SHARE:
			((Pool3dActivity)activity).FacebookShare((FacebookHelper.ShareContent) msg.obj);
			break;
		case HANDLER_TWITTER_SHARE:
			((Pool3dActivity)activity).TwitterShare();
			break;
		case HANDLER_UNITY_ADS_PLAY:
			((Pool3dActivity)activity).UnityAdsPlay();
			break;
		case HANDLER_FACEBOOK_AUTH:
			((Pool3dActivity)activity).facebookAuth();
			break;
		case HANDLER_FACEBOOK_AUTH_CALLBACK:
			((Pool3dActivity)activity).Callback_FacebookAuth((String) msg.obj);
			break;
		case HANDLER_FACEBOOK_GET_FRIENDS:
			((Pool3dActivity)activity).getFacebookFriends();
			break;
		case HANDLER_FACEBOOK_GET_FRIENDS_CALL_BACK:
			((Pool3dActivity)activity)
					.Callback_GetFacebookFriends((String) msg.obj);
			break;
		case HANDLER_FACEBOOK_LOGIN:
			((Pool3dActivity)activity).FacebookLogin();
			break;
		case HANDLER_FACEBOOK_LOGIN_CALLBACK:
			((Pool3dActivity)activity).Callback_FacebookLogin((String) msg.obj);
			break;
		case HANDLER_FACEBOOK_LOGOUT:
			((Pool3dActivity)activity).FacebookLogout();
			break;
		case HANDLER_FACEBOOK_LOGOUT_CALLBACK:
			((Pool3dActivity)activity).Callback_FacebookLogout((String) msg.obj);
			break;
		case HANDLER_FACEBOOK_GET_USER_AVATAR_URL_CALLBACK:
			((Pool3dActivity)activity)
					.Callback_GetUserAvatarUrl((String) msg.obj);
			break;
		case HANDLER_GET_IP:
			((Pool3dActivity)activity).GetIP();
			break;
		}
	}
}

// Stand-in for the Facebook SDK: the app invite screen.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog extends ScreenDialog<AppInviteContent, AppInviteDialog.Result> {

	public static final String SCREEN = "com.facebook.APP_INVITE";

	public AppInviteDialog(Activity activity) {
		super(activity, SCREEN, 0xFB04);
	}

	/**
	 * Fixed true here; the SDK checks that the device can show the invite.
	 */
	public static boolean canShow() {
		return true;
	}

	@Override
	Result result(Intent answer) {
		return new Result();
	}

	public static final class Result {
	}
}

// Stand-in for the Facebook SDK: the share screen, for links and photos.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareModel;

public final class ShareDialog extends ScreenDialog<ShareModel, Sharer.Result> {

	public static final String SCREEN = "com.facebook.SHARE";

	public ShareDialog(Activity activity) {
		super(activity, SCREEN, 0xFB02);
	}

	public static boolean canShow(Class<? extends ShareModel> contentType) {
		return true;
	}

	@Override
	Sharer.Result result(Intent answer) {
		return new Sharer.Result();
	}
}

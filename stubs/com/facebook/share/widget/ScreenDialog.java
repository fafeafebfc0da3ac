// Stand-in for the Facebook SDK: the base of its dialogs. show starts the dialog's screen for a
// result, with the content as the Intent's extras. The answer, handed back through the
// activity's onActivityResult, cancels with RESULT_CANCELED, fails with the extra "error", and
// else succeeds.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareModel;

abstract class ScreenDialog<CONTENT extends ShareModel, RESULT> {

	private final Activity activity;
	private final String screen;
	private final int requestCode;

	ScreenDialog(Activity activity, String screen, int requestCode) {
		this.activity = activity;
		this.screen = screen;
		this.requestCode = requestCode;
	}

	abstract RESULT result(Intent answer);

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
		callbackManager.register(requestCode, (resultCode, data) -> {
			if (resultCode != Activity.RESULT_OK || data == null) {
				callback.onCancel();
			} else if (data.hasExtra("error")) {
				callback.onError(new FacebookException(data.getStringExtra("error")));
			} else {
				callback.onSuccess(result(data));
			}
		});
	}

	public void show(CONTENT content) {
		activity.startActivityForResult(new Intent(screen).putExtras(content.toBundle()), requestCode);
	}
}

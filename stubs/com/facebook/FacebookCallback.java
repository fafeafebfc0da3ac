// Stand-in for the Facebook SDK: how a screen's answer reaches the app.
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}

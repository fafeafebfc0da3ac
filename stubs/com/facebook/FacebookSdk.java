// Stand-in for the Facebook SDK: the application id is this app's package name.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static String applicationId;

	public static void sdkInitialize(Context context) {
		applicationId = context.getPackageName();
	}

	public static String getApplicationId() {
		return applicationId;
	}
}

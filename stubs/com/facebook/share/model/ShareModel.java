// Stand-in for the Facebook SDK: content that a screen shows, as the extras of its Intent.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareModel {

	private final Bundle bundle;

	ShareModel(Bundle bundle) {
		this.bundle = bundle;
	}

	public Bundle toBundle() {
		return bundle;
	}
}

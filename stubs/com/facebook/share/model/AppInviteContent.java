// Stand-in for the Facebook SDK: an app invite.
package com.facebook.share.model;

import android.os.Bundle;

public final class AppInviteContent extends ShareModel {

	private AppInviteContent(Bundle bundle) {
		super(bundle);
	}

	public static class Builder {
		private final Bundle bundle = new Bundle();

		public Builder setApplinkUrl(String applinkUrl) {
			bundle.putString("applinkUrl", applinkUrl);
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			bundle.putString("previewImageUrl", previewImageUrl);
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(bundle);
		}
	}
}

// Stand-in for the Facebook SDK: a link to share.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class ShareLinkContent extends ShareModel {

	private ShareLinkContent(Bundle bundle) {
		super(bundle);
	}

	public static class Builder {
		private final Bundle bundle = new Bundle();

		public Builder setContentUrl(Uri contentUrl) {
			// A null Uri is stored as the text "null" here; the SDK keeps the Uri itself.
			bundle.putString("contentUrl", String.valueOf(contentUrl));
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			bundle.putString("imageUrl", String.valueOf(imageUrl));
			return this;
		}

		public Builder setContentTitle(String contentTitle) {
			bundle.putString("title", contentTitle);
			return this;
		}

		public Builder setContentDescription(String contentDescription) {
			bundle.putString("description", contentDescription);
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(bundle);
		}
	}
}

// Stand-in for the Facebook SDK: a game request.
package com.facebook.share.model;

import android.os.Bundle;

public final class GameRequestContent extends ShareModel {

	private GameRequestContent(Bundle bundle) {
		super(bundle);
	}

	public static class Builder {
		private final Bundle bundle = new Bundle();

		public Builder setMessage(String message) {
			bundle.putString("message", message);
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(bundle);
		}
	}
}

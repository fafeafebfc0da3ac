// Stand-in for the Facebook SDK: the game request screen; its answer carries "requestId".
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.GameRequestContent;

public final class GameRequestDialog extends ScreenDialog<GameRequestContent, GameRequestDialog.Result> {

	/**
	 * This action name belongs only to this stub; the SDK's real dialog has no such constant.
	 */
	public static final String SCREEN = "com.facebook.GAME_REQUEST";

	public GameRequestDialog(Activity activity) {
		super(activity, SCREEN, 0xFB03);
	}

	public static boolean canShow() {
		return true;
	}

	@Override
	Result result(Intent answer) {
		return new Result(answer.getStringExtra("requestId"));
	}

	public static final class Result {
		private final String requestId;

		Result(String requestId) {
			this.requestId = requestId;
		}

		public String getRequestId() {
			return requestId;
		}
	}
}

// Stand-in for the Facebook SDK: it hands each screen's answer, which the activity forwards from
// onActivityResult, to the feature that started that screen.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	/** The stand-in's own: a feature takes the answers of its screen's request code. */
	void register(int requestCode, ScreenAnswer answer);

	interface ScreenAnswer {
		void onAnswer(int resultCode, Intent data);
	}

	class Factory {
		public static CallbackManager create() {
			final Map<Integer, ScreenAnswer> answers = new HashMap<Integer, ScreenAnswer>();
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					ScreenAnswer answer = answers.get(requestCode);
					if (answer == null) {
						return false;
					}
					answer.onAnswer(resultCode, data);
					return true;
				}

				@Override
				public void register(int requestCode, ScreenAnswer answer) {
					answers.put(requestCode, answer);
				}
			};
		}
	}
}

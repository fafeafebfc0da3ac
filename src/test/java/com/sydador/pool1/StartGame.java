package com.sydador.pool1;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the game's activity as Android does, prints Android's log, and makes a few
 * calls as the game's scripts would. The "Unity" lines show what reaches UnitySendMessage.
 * Run with: mvn -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Pool3dActivity game = Robolectric.buildActivity(Pool3dActivity.class).setup().get();
		game.internalBilling(1);
		game.internalPlayVideo();
		game.internalShowFullScreenSmall();
		shadowOf(Looper.getMainLooper()).idle();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}

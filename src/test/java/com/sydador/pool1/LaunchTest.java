/*
 * Launches the game twice and checks that a launch sets up the helpers, the static activity
 * reference and keep-screen-on, while the first-run Flurry event is logged only once across both
 * launches.
 */
package com.sydador.pool1;

import android.view.WindowManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends GameTestBase {

	@Test
	public void launchStartsHelpersAndLogsFirstRunEventsOnce() {
		Pool3dActivity game = launch();
		assertNotNull(game.facebookHelper);
		assertNotNull(game.unityAdHelper);
		assertNotNull(game.flurryStatis);
		assertSame(game, Pool3dActivity.p3da);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// The second launch shares the same stored preferences, so the first-run event count must
		// stay at one.
		launch();
		int firstRunEvents = 0;
		for (String line : logs("Flurry")) {
			if (line.startsWith("First {FIRST_LOADING_PRE=1}")) {
				firstRunEvents++;
			}
		}
		assertEquals(1, firstRunEvents);
		assertTrue(logs("Flurry").contains("CPU {CpuABI=" + game.getCpu() + "}"));
	}
}

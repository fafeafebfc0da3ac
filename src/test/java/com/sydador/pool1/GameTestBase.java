package com.sydador.pool1;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the game launched as Android launches it, its main looper run, and the
 * lines logged under a tag, such as "Unity" for what reaches UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	private final List<ActivityController<Pool3dActivity>> launched = new ArrayList<ActivityController<Pool3dActivity>>();

	ActivityController<Pool3dActivity> launchController() {
		ActivityController<Pool3dActivity> controller = Robolectric.buildActivity(Pool3dActivity.class).setup();
		launched.add(controller);
		return controller;
	}

	Pool3dActivity launch() {
		return launchController().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@After
	public void destroyLaunched() {
		for (ActivityController<Pool3dActivity> controller : launched) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
	}
}

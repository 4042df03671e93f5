/*
 * Before each test setup() takes Clover through create, start and resume; the controller is kept
 * so tests can drive later lifecycle steps, and the activity so they can inspect it. Tests then
 * act through three helpers: grant() answers the permission request, log() reads Android log
 * output by tag, and idle() drains the main looper.
 */
package com.tencent.clover;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches Clover as the system does before each test, and reads what the stand-ins and the
 * engine stand-in logged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedClover {
	protected ActivityController<Clover> controller;
	protected Clover clover;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(Clover.class).setup();
		clover = controller.get();
	}

	/** The user grants READ_PHONE_STATE at Clover's request. */
	protected void grant() {
		// Calls the callback directly with request code 0 and one granted result, as the system
		// would after the user agrees.
		clover.onRequestPermissionsResult(0, new String[] { READ_PHONE_STATE }, new int[] { PERMISSION_GRANTED });
	}

	/** The messages logged under tag, one a line. */
	protected static String log(String tag) {
		StringBuilder messages = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Each message gets its own newline, so a tag with nothing logged gives "" and tests
			// compare whole lines.
			messages.append(item.msg).append('\n');
		}
		return messages.toString();
	}

	/** Runs what was posted to the UI thread. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Robolectric tests of the launcher activity, each on the instance LaunchedClover has already
 * started. They check that the GL view is the content frame's first child and the Java side is set
 * up in order, that the permission flags follow the request and its answer, and that work handed
 * to JNIFunc runs on the UI thread or on the GL thread.
 */
package com.tencent.clover;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CloverTest extends LaunchedClover {
	@Test
	public void startsWithItsGlViewAndSetsUpTheJavaSide() {
		ViewGroup content = clover.findViewById(android.R.id.content);
		assertSame(clover.m_glSurfaceView, content.getChildAt(0));
		assertEquals("init\n", log("JNIFunc"));
		assertTrue(log("beacon").startsWith("initUserAction com.tencent.clover.Clover\n"));
		assertEquals("Initialize com.tencent.clover.Clover\nsetOfferId YOUR_OFFER_ID\nsetEnv release\n"
				+ "setLogEnable true\n", log("pay"));
		// Drives the lifecycle to its end so onDestroy runs and the pay log ends with Destory.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(log("pay").endsWith("Destory\n"));
	}

	@Test
	public void asksForPhoneStateAndTheFlagsFollowTheAnswer() {
		assertArrayEquals(new String[] { READ_PHONE_STATE },
				shadowOf(clover).getLastRequestedPermission().requestedPermissions);
		assertTrue(JNIFunc.isShowPermission());
		assertFalse(JNIFunc.isHasPermission());
		grant();
		assertFalse(JNIFunc.isShowPermission());
		assertTrue(JNIFunc.isHasPermission());

		// A second activity launched with the permission already granted must not ask, and the
		// JNIFunc flag getters then report its state.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
		Clover granted = Robolectric.buildActivity(Clover.class).setup().get();
		assertNull(shadowOf(granted).getLastRequestedPermission());
		assertTrue(JNIFunc.isHasPermission());
		assertFalse(JNIFunc.isShowPermission());
	}

	@Test
	public void nativeWorkHopsToTheUiThreadAndToTheGlThreadWithItsType() throws Exception {
		// Posts from a non-UI thread as the engine would; nothing runs until the main looper is
		// idled, and then the callback runs on the test thread.
		Thread engine = new Thread(() -> JNIFunc.JavaChangeToUIThread(7));
		engine.start();
		engine.join();
		assertEquals("", log("engine"));
		idle();
		assertEquals("uiThreadCallBack 7 on " + Thread.currentThread().getName() + "\n", log("engine"));

		JNIFunc.JavaChangeToGLThread(8);
		// The GL thread runs on its own, so this polls up to 100 times at 50 ms (5 s) for its
		// callback before asserting.
		for (int i = 0; i < 100 && !log("engine").contains("glThreadCallBack"); i++) {
			Thread.sleep(50);
		}
		// The log is the failure message; (?s) lets .* span the earlier lines.
		assertTrue(log("engine"), log("engine").matches("(?s).*\nglThreadCallBack 8 on GLThread \\d+\n"));
	}
}

/*
 * Checks that Dengta.init gives analytics the activity and crash reporting the application with a
 * null id and debug off, and that the user id and the speed-test lists reach the analytics log as
 * built.
 */
package com.tencent.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DengtaTest extends LaunchedClover {
	@Test
	public void initGivesAnalyticsTheActivityAndCrashReportingTheApplication() {
		assertEquals("initUserAction com.tencent.clover.Clover\n", log("beacon"));
		assertEquals("initCrashReport android.app.Application null false\n", log("bugly"));
	}

	@Test
	public void userIdReachesAnalytics() {
		Dengta.setUserID("player42");
		assertTrue(log("beacon").endsWith("\nsetUserID player42\n"));
	}

	@Test
	public void speedTestListsReachAnalyticsAsBuilt() {
		Dengta.testSpeedIp();
		Dengta.testSpeedDomain();
		// Each address is expected twice, in the order Dengta builds the list.
		assertTrue(log("beacon").endsWith("\ntestSpeedIp [203.0.113.1:80, 203.0.113.1:80, 203.0.113.2:80, "
				+ "203.0.113.2:80]\ntestSpeedDomain [http://monitor.example]\n"));
	}
}

/*
 * Robolectric tests of JNIFunc's device queries, each on a freshly launched Clover: version with
 * its fallback, memory, restart, network type, build fields, text metrics, device id and operator
 * behind the phone-state permission, CPU data and vibration. Shadows set each input so the
 * expected value is known; where the value comes from the host (the /proc files, the su paths),
 * the test reads that same source to get it.
 */
package com.tencent.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

public class JNIFuncDeviceTest extends LaunchedClover {
	@Test
	public void versionComesFromThePackageOrFallsBackTo100() {
		assertEquals("1.0", JNIFunc.getApplicationVersion());
		assertEquals(1, JNIFunc.getVersion());
		// With the package gone both getters fall back, the name to "100" and the number to 100.
		shadowOf(clover.getPackageManager()).removePackage(clover.getPackageName());
		assertEquals("100", JNIFunc.getApplicationVersion());
		assertEquals(100, JNIFunc.getVersion());
	}

	@Test
	public void memoryComesFromMeminfoAndTheActivityManager() throws Exception {
		// The expected total is the kB figure on the first /proc/meminfo line times 1024:
		// "MemTotal: 16000000 kB" gives 16384000000 bytes.
		String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1];
		assertEquals(Long.parseLong(memTotal) * 1024, JNIFunc.getTotalMemory());
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = 123456789L;
		shadowOf(clover.getSystemService(ActivityManager.class)).setMemoryInfo(info);
		assertEquals(123456789L, JNIFunc.getAvailMemory());
	}

	@Test
	public void restartFinishesTheActivityAndEndsTheProcess() {
		// restartApp ends in System.exit(0); this manager vetoes only exit, turning it into an
		// exception that keeps the test JVM alive.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			JNIFunc.restartApp();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so that later tests run without the veto.
			System.setSecurityManager(null);
		}
		// Exit threw, so finishing the activity and killing the process must have happened before
		// it.
		assertTrue(clover.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void networkStateIsNoneWifiOrOther() {
		ShadowConnectivityManager connectivity = shadowOf(clover.getSystemService(ConnectivityManager.class));
		// No active network gives 0 and the no-network label, Wi-Fi gives 1 and mobile 2, each
		// with its own label.
		connectivity.setActiveNetworkInfo(null);
		assertEquals(0, JNIFunc.getNetworkState());
		assertEquals("无网络", JNIFunc.getNetworkStateName());
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, JNIFunc.getNetworkState());
		assertEquals("WIFI网络", JNIFunc.getNetworkStateName());
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, JNIFunc.getNetworkState());
		assertEquals("WWAN网络", JNIFunc.getNetworkStateName());
	}

	@Test
	public void deviceFieldsComeFromBuild() {
		ShadowBuild.setDevice("clover_device");
		ShadowBuild.setModel("Clover Model");
		assertEquals("clover_device", JNIFunc.getDeviceName());
		assertEquals("Clover Model", JNIFunc.getDeviceSystemInfo());
		assertEquals(Build.VERSION.RELEASE, JNIFunc.getDeviceSystemVersion());
		// The default Robolectric model is not a simulator; model "sdk" is.
		assertFalse(JNIFunc.isSimulator());
		ShadowBuild.setModel("sdk");
		assertTrue(JNIFunc.isSimulator());
		// The expected value comes from the host's own /bin/su and /usr/bin/su.
		assertEquals(new File("/bin/su").exists() || new File("/usr/bin/su").exists(), JNIFunc.isRoot());
	}

	@Test
	public void textMetricsMeasureTheFontAndTheText() {
		// Only relative checks, since absolute sizes depend on the font Robolectric supplies.
		assertTrue(JNIFunc.getTextHeight("a", 20) > 0);
		assertTrue(JNIFunc.getTextWidth("abcd", 20) > JNIFunc.getTextWidth("ab", 20));
	}

	@Test
	public void deviceIdNeedsPermissionThenTakesTheWifiMacOrTheStoredUuid() {
		// Before grant() the id is the fixed string "nopermission".
		assertEquals("nopermission", JNIFunc.getDeviceId());
		grant();
		WifiManager wifi = clover.getSystemService(WifiManager.class);
		WifiInfo info = wifi.getConnectionInfo();
		// With a Wi-Fi MAC the id is "androidwifi" followed by the MAC.
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(wifi).setConnectionInfo(info);
		assertEquals("androidwifiaa:bb:cc:dd:ee:ff", JNIFunc.getDeviceId());

		// With the MAC, IMEI and SIM serial all empty, the id is "androidid" plus the UUID, and
		// asking twice gives the same UUID, so it is kept between calls.
		shadowOf(info).setMacAddress("");
		ShadowTelephonyManager telephony = shadowOf(clover.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("");
		telephony.setSimSerialNumber("");
		String uuid = JNIFunc.getUUID(clover);
		assertEquals("androidid" + uuid, JNIFunc.getDeviceId());
		assertEquals(uuid, JNIFunc.getUUID(clover));
	}

	@Test
	public void operatorNeedsPermissionThenFollowsTheImsiPrefix() {
		assertEquals("nopermission", JNIFunc.getOperator());
		grant();
		ShadowTelephonyManager telephony = shadowOf(clover.getSystemService(TelephonyManager.class));
		// IMSI prefixes 46000 and 46002 give one label, 46001 and 46003 one each; any other prefix
		// or a null IMSI gives the unknown label.
		String[][] cases = { { "460001", "移动" }, { "460021", "移动" }, { "460011", "联通" },
				{ "460031", "电信" }, { "310260", "未知运营商" }, { null, "未知运营商" } };
		for (String[] imsiAndLabel : cases) {
			telephony.setSubscriberId(imsiAndLabel[0]);
			// The IMSI is the failure message, naming the case that failed.
			assertEquals(imsiAndLabel[0], imsiAndLabel[1], JNIFunc.getOperator());
		}
	}

	@Test
	public void cpuDataIsArchFpuFrequencyAndCores() throws Exception {
		// CPU_ABI is set by reflection because Build's fields are final.
		ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
		assertEquals("Intel", JNIFunc.getCpuString());
		// For x86 the data reads arch_fpu,frequency,cores: "x86_none", a frequency that may be
		// empty, and at least one core, as in "x86_none,1800000,8".
		assertTrue(JNIFunc.getCpuData(), JNIFunc.getCpuData().matches("x86_none,\\d*,[1-9]\\d*"));
		ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
		// For other ABIs the string's first line is the first line of the host's /proc/cpuinfo.
		String firstLine = Files.readAllLines(Paths.get("/proc/cpuinfo")).get(0);
		assertEquals(firstLine, JNIFunc.getCpuString().split("\n")[0]);
	}

	@Test
	public void vibratesShortFor0AndLongOtherwise() {
		Vibrator vibrator = clover.getSystemService(Vibrator.class);
		// Type 0 vibrates 40 ms, type 1 0x200 (512) ms.
		JNIFunc.playSystemVibration(0);
		assertEquals(40, shadowOf(vibrator).getMilliseconds());
		JNIFunc.playSystemVibration(1);
		assertEquals(0x200, shadowOf(vibrator).getMilliseconds());
	}
}

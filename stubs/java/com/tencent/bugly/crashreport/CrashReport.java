// Stand-in for the crash-reporting SDK, which can't be had here: it only logs what it is handed,
// under the tag "bugly", and contacts no address.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
	public static void initCrashReport(Context context, String appId, boolean debug) {
		Log.i("bugly", "initCrashReport " + context.getClass().getName() + " " + appId + " " + debug);
	}
}

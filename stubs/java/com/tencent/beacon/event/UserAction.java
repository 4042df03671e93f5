// Stand-in for the analytics SDK, which can't be had here: it only logs what it is handed, under
// the tag "beacon", and contacts no address.
package com.tencent.beacon.event;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class UserAction {
	public static void initUserAction(Context context) {
		Log.i("beacon", "initUserAction " + context.getClass().getName());
	}

	public static void setUserID(String id) {
		Log.i("beacon", "setUserID " + id);
	}

	public static void testSpeedIp(List<String> ipList) {
		Log.i("beacon", "testSpeedIp " + ipList);
	}

	public static void testSpeedDomain(List<String> domainList) {
		Log.i("beacon", "testSpeedDomain " + domainList);
	}
}

// Stand-in for the push SDK, which can't be had here: it only logs what it is handed, under the
// tag "tpush", and contacts no address.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
	public static void registerPush(Context context, String account) {
		Log.i("tpush", "registerPush " + account);
	}
}

// Stand-in for the sign-in SDK, which can't be had here and signs nobody in: it holds the current
// login record, which stays empty until a test's own call sets loginRecord, and logs under the
// tag "msdk".
package com.tencent.msdk.api;

import android.util.Log;

import java.util.ArrayList;

public class WGPlatform {
	public static LoginRet loginRecord = new LoginRet();

	public static void WGGetLoginRecord(LoginRet ret) {
		ret.platform = loginRecord.platform;
		ret.open_id = loginRecord.open_id;
		ret.pf = loginRecord.pf;
		ret.pf_key = loginRecord.pf_key;
		ret.token = new ArrayList<TokenRet>(loginRecord.token);
		Log.i("msdk", "WGGetLoginRecord " + ret.platform + " " + ret.open_id);
	}
}

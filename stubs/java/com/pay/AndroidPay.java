// Stand-in for the billing SDK's set-up, which can't be had here: it only logs what it is handed,
// under the tag "pay", and contacts no address.
package com.pay;

import android.app.Activity;
import android.util.Log;

public class AndroidPay {
	public static void Initialize(Activity activity) {
		Log.i("pay", "Initialize " + activity.getClass().getName());
	}

	public static void setOfferId(String offerId) {
		Log.i("pay", "setOfferId " + offerId);
	}

	public static void setEnv(String env) {
		Log.i("pay", "setEnv " + env);
	}

	public static void setLogEnable(boolean enable) {
		Log.i("pay", "setLogEnable " + enable);
	}

	public static void Destory() {
		Log.i("pay", "Destory");
	}
}

// Stand-in for the billing SDK's recharge screens, which can't be had here: a launch logs its
// parameters under the tag "pay", then answers the delegate at once. Nobody logged in (an empty
// open id) gets PayGameNeedLogin; anyone else an unpaid response. It never answers paid.
package com.pay.api;

import android.util.Log;

public class APPayGameService {
	private static IAPPayGameServiceCallBack delegate;

	public static void SetDelegate(IAPPayGameServiceCallBack callBack) {
		delegate = callBack;
	}

	public static void LaunchSaveCurrencyView(String openId, String openKey, String sessionId,
			String sessionType, String zoneId, String pf, String pfKey, String acctType, int resId) {
		Log.i("pay", "LaunchSaveCurrencyView " + openId + " " + openKey + " " + sessionId + " "
				+ sessionType + " " + zoneId + " " + pf + " " + pfKey + " " + acctType + " " + resId);
		answer(openId);
	}

	public static void LaunchMPSaveCurrencyView(String openId, String openKey, String sessionId,
			String sessionType, String zoneId, String pf, String pfKey, String acctType,
			String saveValue, int resId, String payChannel, String discountType,
			String discountUrl, String extras) {
		Log.i("pay", "LaunchMPSaveCurrencyView " + openId + " " + openKey + " " + sessionId + " "
				+ sessionType + " " + zoneId + " " + pf + " " + pfKey + " " + acctType + " "
				+ saveValue + " " + resId + " " + payChannel + " " + discountType + " "
				+ discountUrl + " " + extras);
		answer(openId);
	}

	private static void answer(String openId) {
		if (openId.length() == 0) {
			delegate.PayGameNeedLogin();
			return;
		}
		APPayResponseInfo unpaid = new APPayResponseInfo();
		unpaid.resultCode = 2;
		unpaid.resultMsg = "unpaid";
		unpaid.realSaveNum = 0;
		delegate.PayGameServiceCallBack(unpaid);
	}
}

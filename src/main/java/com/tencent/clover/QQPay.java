/*
 * Connects a payment SDK to native code. init configures AndroidPay and creates a Handler, and it
 * must run before pay or mPay, which post their work to that handler. That work reads the MSDK
 * login record, chooses the token, session fields, zone and app suffix by platform, builds a
 * star-joined pf string, and launches the recharge view with a new QQPay as delegate. SDK
 * callbacks go to native methods: login requests to PayGameNeedLoginCallBack, and game results as
 * JSON. Both launch paths write the shared static zoneId.
 */
package com.tencent.clover;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.pay.AndroidPay;
import com.pay.api.APPayGameService;
import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayGameServiceCallBack;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class QQPay implements IAPPayGameServiceCallBack,
		IAPPayOpenServiceCallBack {
	public static final String OfferID = "YOUR_OFFER_ID";
	public static final String platID = "1";
	public static final String Envirment = "release";
	static QQPay QQPayInstance = null;

	/**
	 * Created by init on the calling thread; the Runnables from pay and mPay run on that thread's
	 * looper.
	 */
	private static Handler handler;

	// 设置充值参数
	private static String userId = "", userKey = "";
	private static String sessionId = "", sessionType = "";
	private static String zoneId = "", saveValue = "";
	private static String pf = "", pfKey = "", acctType = "";
	private static String tokenUrl = "";
	private static int resId = 0;

	/**
	 * 初始化，在支付调用前先初始化
	 * 
	 * @param mainActivity
	 */
	public static void init(Activity mainActivity) {

		// The SDK is initialized with the activity first; offer id, environment and logging are
		// set on it afterwards.
		AndroidPay.Initialize(mainActivity);
		AndroidPay.setOfferId(OfferID);
		AndroidPay.setEnv(Envirment);
		AndroidPay.setLogEnable(true);

		handler = new Handler();
	}

	/**
	 * 在程序要退出的时候销毁支付的相关资源
	 */
	public static void destory() {
		AndroidPay.Destory();
	}

	/**
	 * 设置充值界面参数
	 */
	public void setParams() {
		userId = "USER_ID_PLACEHOLDER";
		userKey = "USER_KEY_PLACEHOLDER";
		sessionId = "uin";
		sessionType = "skey";
		zoneId = "102";
		pf = "huyu_m-2001-android-xxxx";
		pfKey = "pfKey";
		acctType = "common";
		saveValue = "60";
		resId = R.drawable.igem44;
	}

	/**
	 * 普通充值
	 */
	public static void pay() {
		// 充值界面参数

		handler.post(new Runnable() {
			@Override
			public void run() {
				LoginRet ret = new LoginRet();
				WGPlatform.WGGetLoginRecord(ret);

				String accessToken = "";
				// Types 2 and 3 both set the token, so the last matching entry in list order wins;
				// with no match accessToken stays "".
				for (TokenRet token : ret.token) {
					switch (token.type) {
					case 2:
						accessToken = token.value;
						break;
					case 3:
						accessToken = token.value;
						break;
					default:
						break;
					}
				}
				String sessionID = "";
				String sessionType = "";
				// platform 2: QQ, platform 1: WeChat
				if (ret.platform == 2) {
					sessionID = "openid";
					sessionType = "kp_actoken";
				} else if (ret.platform == 1) {
					sessionID = "hy_gameid";
					sessionType = "wc_actoken";
				}
				// Platforms other than 1 and 2 get no app suffix and leave zoneId, sessionID and
				// sessionType at their earlier values.
				StringBuffer pf = new StringBuffer(ret.pf);
				if (ret.platform == 2) {
					pf.append("-").append("YOUR_QQ_APP_ID");
					zoneId = "102";
				} else if (ret.platform == 1) {
					pf.append("-").append("YOUR_WX_APP_ID");
					zoneId = "101";
				}

				// Example: ret.pf "P", platform 2 and open_id "O" give
				// "P-YOUR_QQ_APP_ID*1*O*1*0*102*0".
				pf.append("*").append(platID);
				pf.append("*").append(ret.open_id);
				pf.append("*").append(1);
				pf.append("*").append(0);
				pf.append("*").append(zoneId);
				pf.append("*").append(0);
				Log.e("支付参数", ret.open_id + "\n"
						+ sessionID + "\n" + sessionType + "\n" + pf.toString()
						+ "\n" + ret.pf_key);

				// A new instance is registered for each launch, so the SDK's results reach the
				// callbacks below.
				APPayGameService.SetDelegate(new QQPay());
				APPayGameService.LaunchSaveCurrencyView(ret.open_id,
						accessToken, sessionID, sessionType, zoneId,
						pf.toString(), ret.pf_key, "common",
						R.drawable.igem44);
			}
		});
	}

	/**
	 * MP充值
	 * 
	 * @param discountType
	 * @param discountUrl
	 */
	public static void mPay(final String discountType, final String discountUrl) {
		// 充值界面参数

		handler.post(new Runnable() {
			@Override
			public void run() {
				LoginRet ret = new LoginRet();
				WGPlatform.WGGetLoginRecord(ret);

				String accessToken = "";
				for (TokenRet token : ret.token) {
					switch (token.type) {
					case 2:
						accessToken = token.value;
						break;
					case 3:
						accessToken = token.value;
						break;
					default:
						break;
					}
				}
				String sessionID = "";
				String sessionType = "";
				String payChannel = "";
				// platform 2: QQ, platform 1: WeChat
				if (ret.platform == 2) {
					sessionID = "openid";
					sessionType = "kp_actoken";
					// QQ logins use the "bank" channel and WeChat logins use "wechat"; any other
					// platform passes "".
					payChannel = "bank";
				} else if (ret.platform == 1) {
					sessionID = "hy_gameid";
					sessionType = "wc_actoken";
					payChannel = "wechat";
				}
				StringBuffer pf = new StringBuffer(ret.pf);
				if (ret.platform == 2) {
					pf.append("-").append("YOUR_QQ_APP_ID");
					zoneId = "102";
				} else if (ret.platform == 1) {
					pf.append("-").append("YOUR_WX_APP_ID");
					zoneId = "101";
				}

				pf.append("*").append(platID);
				pf.append("*").append(ret.open_id);
				pf.append("*").append(1);
				pf.append("*").append(0);
				pf.append("*").append(zoneId);
				pf.append("*").append(0);

				// A local "1" that hides the static saveValue. extras becomes OfferID, "-", then
				// discountType.
				String saveValue = "1";
				StringBuffer extras = new StringBuffer(OfferID);
				extras.append("-").append(discountType);
				APPayGameService.SetDelegate(new QQPay());
				// Unlike pay, this call passes a fixed save value and forwards the caller's
				// discount type and URL.
				APPayGameService.LaunchMPSaveCurrencyView(ret.open_id,
						accessToken, sessionID, sessionType, zoneId,
						pf.toString(), ret.pf_key, "common", saveValue,
						R.drawable.igem44, payChannel, discountType,
						discountUrl, extras.toString());
			}
		});
	}

	@Override
	public void PayGameNeedLogin() {
		// Both login-required callbacks go to the same native method.
		PayGameNeedLoginCallBack();
	}

	/**
	 * 支付回调
	 */
	@Override
	public void PayGameServiceCallBack(APPayResponseInfo payResponseInfo) {
		JSONObject json = new JSONObject();
		// getDeclaredFields also returns static fields. Fields that cannot be read without
		// setAccessible throw and are skipped by the empty catch.
		for (Field key : APPayResponseInfo.class.getDeclaredFields()) {
			try {
				// With org.json, putting a null value removes the key, so fields that are null are
				// left out of the JSON.
				json.put(key.getName(), key.get(payResponseInfo));
			} catch (Exception e) {
			}
		}

		PayGameServiceCallBack(json.toString());
	}

	@Override
	public void PayOpenServiceCallBack(APPayResponseInfo payResponseInfo) {
		// Open-service results are only logged and are not sent to native code.
		Log.v("qqpay", "PayOpenServiceCallBack");
	}

	@Override
	public void PayOpenServiceNeedLogin() {
		PayGameNeedLoginCallBack();
	}

	/**
	 * Implemented in native code, so the loaded native library must supply both methods.
	 */
	public native static void PayGameNeedLoginCallBack();

	public native static void PayGameServiceCallBack(String payResponseJson);
}

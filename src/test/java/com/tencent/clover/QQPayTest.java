package com.tencent.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pay.api.APPayResponseInfo;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;

import org.junit.Test;

public class QQPayTest extends LaunchedClover {
	/** Signs in on platform, or signs out with 0 and no open id. */
	private static void login(int platform, String openId) {
		LoginRet record = new LoginRet();
		record.platform = platform;
		record.open_id = openId;
		record.pf = "pf";
		record.pf_key = "key";
		TokenRet token = new TokenRet();
		token.type = 3;
		token.value = "token";
		record.token.add(token);
		WGPlatform.loginRecord = record;
	}

	@Test
	public void payLaunchesTheSaveScreanAndTheUnpaidAnswerReachesTheEngine() {
		login(2, "qq1");
		QQPay.pay();
		idle();
		assertTrue(log("pay").endsWith("\nLaunchSaveCurrencyView qq1 token openid kp_actoken 102 "
				+ "pf-YOUR_QQ_APP_ID*1*qq1*1*0*102*0 key common " + R.drawable.igem44 + "\n"));
		assertTrue(log("engine").matches("PayGameServiceCallBack \\{\"resultCode\":2,\"resultMsg\":\"unpaid\","
				+ "\"realSaveNum\":0\\} on .*\n"));
		login(1, "wx1");
		QQPay.pay();
		idle();
		assertTrue(log("pay").endsWith("\nLaunchSaveCurrencyView wx1 token hy_gameid wc_actoken 101 "
				+ "pf-YOUR_WX_APP_ID*1*wx1*1*0*101*0 key common " + R.drawable.igem44 + "\n"));
		login(0, "");
		QQPay.pay();
		idle();
		assertTrue(log("engine").matches("(?s).*\nPayGameNeedLoginCallBack on .*\n"));
	}

	@Test
	public void mPayLaunchesTheMpScreenWithChannelSaveValueAndExtras() {
		login(2, "qq1");
		QQPay.mPay("7", "http://offer.example/7");
		idle();
		assertTrue(log("pay").endsWith("\nLaunchMPSaveCurrencyView qq1 token openid kp_actoken 102 "
				+ "pf-YOUR_QQ_APP_ID*1*qq1*1*0*102*0 key common 1 " + R.drawable.igem44
				+ " bank 7 http://offer.example/7 YOUR_OFFER_ID-7\n"));
		login(1, "wx1");
		QQPay.mPay("7", "http://offer.example/7");
		idle();
		assertTrue(log("pay").endsWith("\nLaunchMPSaveCurrencyView wx1 token hy_gameid wc_actoken 101 "
				+ "pf-YOUR_WX_APP_ID*1*wx1*1*0*101*0 key common 1 " + R.drawable.igem44
				+ " wechat 7 http://offer.example/7 YOUR_OFFER_ID-7\n"));
		login(0, "");
		QQPay.mPay("7", "http://offer.example/7");
		idle();
		assertTrue(log("engine").matches("(?s).*\nPayGameNeedLoginCallBack on .*\n"));
	}

	@Test
	public void loginNeededCallbacksReachTheEngineAndOpenServiceLogs() {
		new QQPay().PayGameNeedLogin();
		new QQPay().PayOpenServiceNeedLogin();
		new QQPay().PayOpenServiceCallBack(new APPayResponseInfo());
		assertTrue(log("engine").matches("PayGameNeedLoginCallBack on .*\nPayGameNeedLoginCallBack on .*\n"));
		assertEquals("PayOpenServiceCallBack\n", log("qqpay"));
	}

	@Test
	public void setParamsSetsTheZoneThatALaterPayKeeps() {
		login(1, "wx1");
		QQPay.pay();
		idle();
		new QQPay().setParams();
		login(5, "other1");
		QQPay.pay();
		idle();
		assertTrue(log("pay").endsWith("pf*1*other1*1*0*102*0 key common " + R.drawable.igem44 + "\n"));
	}
}

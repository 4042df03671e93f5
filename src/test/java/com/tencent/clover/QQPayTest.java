/*
 * Tests of QQPay's payment paths. Each case sets the sign-in record that WGPlatform hands out,
 * runs a pay call, drains the main looper and compares the last billing log line, which holds
 * every argument QQPay passed. The expected lines show the mapping: platform 2 gives openid,
 * kp_actoken and 102, platform 1 gives hy_gameid, wc_actoken and 101, and an empty open id leads
 * to the need-login callback.
 */
package com.tencent.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pay.api.APPayResponseInfo;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;

import org.junit.Test;

public class QQPayTest extends LaunchedClover {
	private static final String NEED_LOGIN = "PayGameNeedLoginCallBack on ";

	/**
	 * Signs in on platform (0 and no open id: nobody), runs payment as the engine does and gives
	 * the last line that the billing stand-in logged.
	 */
	private static String launch(int platform, String openId, Runnable payment) {
		LoginRet record = new LoginRet();
		record.platform = platform;
		record.open_id = openId;
		record.pf = "pf";
		record.pf_key = "key";
		TokenRet token = new TokenRet();
		// Token type 3 with value "token", which the expected lines show as the open key.
		token.type = 3;
		token.value = "token";
		record.token.add(token);
		// Replaces the record that WGGetLoginRecord copies out, so QQPay reads this user on its
		// next lookup.
		WGPlatform.loginRecord = record;
		payment.run();
		// Runs whatever QQPay posted to the main looper before the log is read.
		idle();
		String[] lines = log("pay").split("\n");
		return lines[lines.length - 1];
	}

	@Test
	public void payLaunchesTheSaveScreenAndTheUnpaidAnswerReachesTheEngine() {
		// The pf argument is built from the record's pf, the platform's app id and starred fields
		// that include the open id and the 102.
		assertEquals("LaunchSaveCurrencyView qq1 token openid kp_actoken 102 pf-YOUR_QQ_APP_ID*1*qq1*1*0*102*0 key "
				+ "common " + R.drawable.igem44, launch(2, "qq1", QQPay::pay));
		assertTrue(log("engine"), log("engine").startsWith("PayGameServiceCallBack {\"resultCode\":2,"
				+ "\"resultMsg\":\"unpaid\",\"realSaveNum\":0} on "));
		assertEquals("LaunchSaveCurrencyView wx1 token hy_gameid wc_actoken 101 pf-YOUR_WX_APP_ID*1*wx1*1*0*101*0 "
				+ "key common " + R.drawable.igem44, launch(1, "wx1", QQPay::pay));
		launch(0, "", QQPay::pay);
		// An empty open id makes the billing side answer need-login, which QQPay forwards to the
		// engine.
		assertTrue(log("engine").contains("\n" + NEED_LOGIN));
	}

	@Test
	public void mPayLaunchesTheMpScreenWithChannelSaveValueAndExtras() {
		// mPay's two arguments arrive as discountType and discountUrl, saveValue is "1", the
		// channel is bank for platform 2 and wechat for 1, and extras join the offer id with "-7".
		Runnable mPay = () -> QQPay.mPay("7", "http://offer.example/7");
		assertEquals("LaunchMPSaveCurrencyView qq1 token openid kp_actoken 102 pf-YOUR_QQ_APP_ID*1*qq1*1*0*102*0 "
				+ "key common 1 " + R.drawable.igem44 + " bank 7 http://offer.example/7 YOUR_OFFER_ID-7",
				launch(2, "qq1", mPay));
		assertEquals("LaunchMPSaveCurrencyView wx1 token hy_gameid wc_actoken 101 pf-YOUR_WX_APP_ID*1*wx1*1*0*101*0 "
				+ "key common 1 " + R.drawable.igem44 + " wechat 7 http://offer.example/7 YOUR_OFFER_ID-7",
				launch(1, "wx1", mPay));
		launch(0, "", mPay);
		assertTrue(log("engine").contains("\n" + NEED_LOGIN));
	}

	@Test
	public void loginNeededCallbacksReachTheEngineAndOpenServiceLogs() {
		new QQPay().PayGameNeedLogin();
		new QQPay().PayOpenServiceNeedLogin();
		// Only the two need-login callbacks reach the engine; PayOpenServiceCallBack only logs
		// under qqpay.
		new QQPay().PayOpenServiceCallBack(new APPayResponseInfo());
		assertTrue(log("engine").matches(NEED_LOGIN + ".*\n" + NEED_LOGIN + ".*\n"));
		assertEquals("PayOpenServiceCallBack\n", log("qqpay"));
	}

	@Test
	public void setParamsSetsTheZoneThatALaterPayKeeps() {
		launch(1, "wx1", QQPay::pay);
		new QQPay().setParams();
		// For platform 5 the expected pf starts with the bare record pf, with no app id, and still
		// carries 102.
		assertTrue(launch(5, "other1", QQPay::pay).endsWith(" pf*1*other1*1*0*102*0 key common " + R.drawable.igem44));
	}
}

// Stand-in for the billing SDK's game-service callback: what QQPay receives from a launch.
package com.pay.api;

public interface IAPPayGameServiceCallBack {
	void PayGameNeedLogin();

	void PayGameServiceCallBack(APPayResponseInfo payResponseInfo);
}

// Stand-in for the billing SDK's open-service callback.
package com.pay.api;

public interface IAPPayOpenServiceCallBack {
	void PayOpenServiceCallBack(APPayResponseInfo payResponseInfo);

	void PayOpenServiceNeedLogin();
}

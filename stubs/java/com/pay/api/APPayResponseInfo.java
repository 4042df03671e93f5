// Stand-in for the billing SDK's answer to a launch: its result code, message and the amount
// actually saved.
package com.pay.api;

public class APPayResponseInfo {
	public int resultCode;
	public String resultMsg;
	public int realSaveNum;
}

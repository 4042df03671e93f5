// Stand-in for the sign-in SDK's login record: the fields that QQPay reads, empty when nobody is
// logged in.
package com.tencent.msdk.api;

import java.util.ArrayList;
import java.util.List;

public class LoginRet {
	public int platform = 0;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public List<TokenRet> token = new ArrayList<TokenRet>();
}

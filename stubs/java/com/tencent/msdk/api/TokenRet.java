// Stand-in for the sign-in SDK's token: its type and value.
package com.tencent.msdk.api;

public class TokenRet {
	public int type;
	public String value = "";
}

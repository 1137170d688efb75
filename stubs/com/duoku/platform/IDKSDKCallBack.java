/* Stand-in for the DuoKu platform SDK's callback: it gets the SDK's answers as JSON. */
package com.duoku.platform;

public interface IDKSDKCallBack {
	void onResponse(String json);
}

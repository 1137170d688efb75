/* Stand-in for the DuoKu platform SDK, a sign-in and billing service: it opens the screens that it is
 * given, hands their answers to the kept callback, and shows the suspend window as one button. */
package com.duoku.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class DkPlatform {
	private static IDKSDKCallBack sCallBack;
	private static IDKSDKCallBack sSuspendCallBack;
	private static Button sSuspendWindow;

	public static void init(Activity activity, DkPlatformSettings settings) {
		Log.i("DkPlatform", "init " + settings.mGameCategory + " appid=" + settings.mAppid + " appkey=" + settings.mAppkey
				+ " version=" + settings.mVersionName + " orient=" + settings.mOrient);
		sSuspendWindow = new Button(activity);
		sSuspendWindow.setText("注销");
		sSuspendWindow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sSuspendCallBack.onResponse("{\"state_code\":2005}");
			}
		});
		activity.addContentView(sSuspendWindow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void invokeActivity(Activity activity, Intent intent, IDKSDKCallBack callBack) {
		sCallBack = callBack;
		activity.startActivity(intent);
	}

	public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
		sSuspendCallBack = callBack;
	}

	public static void destroy(Activity activity) {
		((ViewGroup) sSuspendWindow.getParent()).removeView(sSuspendWindow);
	}

	/** The screens answer the caller of invokeActivity. */
	public static void answer(String json) {
		sCallBack.onResponse(json);
	}
}

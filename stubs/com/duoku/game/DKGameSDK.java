/* Stand-in for the DuoKu game SDK's statistics calls: they do nothing. */
package com.duoku.game;

import android.app.Activity;

public class DKGameSDK {
	public static void onPause(Activity activity, String appkey) {
	}

	public static void onResume(Activity activity, String appkey) {
	}
}

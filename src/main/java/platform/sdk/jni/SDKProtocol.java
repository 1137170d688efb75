/*
 * Static bridge: init keeps the SDKManager and starts the SDK, login and recharge forward to its
 * interface, and sign-in or log-off results are logged, then passed to native code.
 */
package platform.sdk.jni;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

/** The bridge between the native game and the platform's activity. */
public class SDKProtocol {
	private static SDKManager sManager;

	public static void init(Activity activity, SDKManager manager) {
		// Stored first because login and recharge read it; called before init, they throw
		// NullPointerException.
		sManager = manager;
		manager.getInterface().initSDK();
	}

	public static int login(String arg) {
		return sManager.getInterface().login(arg);
	}

	public static int recharge(HashMap<String, String> params) {
		return sManager.getInterface().recharge(params);
	}

	public static void onLoginSuccess(HashMap<String, String> params) {
		Log.i("SDKProtocol", "onLoginSuccess " + params);
		nativeOnLoginSuccess(params);
	}

	public static void onLogoff() {
		Log.i("SDKProtocol", "onLogoff");
		nativeOnLogoff();
	}

	private static native void nativeOnLoginSuccess(HashMap<String, String> params);

	private static native void nativeOnLogoff();
}

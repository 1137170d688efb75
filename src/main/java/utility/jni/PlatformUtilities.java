/*
 * Shows one message dialog at a time on the activity and keeps the handler given to init; init
 * must come first, since showDialog builds on that activity.
 */
package utility.jni;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;

public class PlatformUtilities {
	public static Handler sHandler;
	private static Activity sActivity;
	private static Dialog sDialog;

	public static void init(Activity activity, Handler handler) {
		sActivity = activity;
		sHandler = handler;
	}

	public static void showDialog(String text) {
		dismiss();
		sDialog = new AlertDialog.Builder(sActivity).setMessage(text).show();
	}

	public static void dismiss() {
		if (sDialog != null) {
			sDialog.dismiss();
			sDialog = null;
		}
	}
}

/*
 * Runs a loading callback on the main thread: a MSG_LOADING_FINISHED message sent from any thread
 * to the handler made by init calls the callback set by setLoadingCallback.
 */
package utility.jni;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class JniCustomHandler {
	public static final int MSG_LOADING_FINISHED = 1;

	public static Handler sHandler;
	private static OnLoadingCallback sLoadingCallback;

	public static void init(Activity activity) {
		sHandler = new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Checked on arrival, so the callback may be set after init; without one the
				// message is dropped, and the callback gets its own activity rather than the one
				// given to init.
				if (msg.what == MSG_LOADING_FINISHED && sLoadingCallback != null) {
					sLoadingCallback.onLoadingFinished(sLoadingCallback.mActivity);
				}
			}
		};
	}

	public static void setLoadingCallback(OnLoadingCallback callback) {
		sLoadingCallback = callback;
	}

	public static abstract class OnLoadingCallback {
		protected Activity mActivity;

		public OnLoadingCallback(Activity activity) {
			mActivity = activity;
		}

		public abstract void onLoadingFinished(Activity activity);
	}
}

/*
 * Keeps the handler passed to init for static use; it is null until then.
 */
package utility.jni;

import android.os.Handler;

public class JniCustomHelper {
	public static Handler sHandler;

	public static void init(Handler handler) {
		sHandler = handler;
	}
}

/*
 * Keeps the system ConnectivityManager taken from the context given to init; it stays null before
 * init.
 */
package utility.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkReachAbility {
	private static ConnectivityManager sConnectivity;

	public static void init(Context context) {
		sConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}

/*
 * Shared steps for the tests: idle runs looper time, open starts the screen the activity last
 * launched, and order builds recharge parameters.
 */
package com.galreria.duoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import platform.sdk.jni.SDKProtocol;

/** The start: the launcher activity in Robolectric, the game's calls made as the game would. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * idleFor advances the main looper's clock by millis and runs what falls due; 0 runs only what
	 * is already due.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Activity open(Activity activity, Class<? extends Activity> screen) {
		// Takes the next started intent off the activity's queue and builds the screen with it, so
		// each launch can be opened only once.
		return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	static Activity openLogin(Activity activity) {
		// The empty argument still makes the activity start the login screen, whose intent open
		// then uses.
		SDKProtocol.login("");
		return open(activity, DKContainerActivity.class);
	}

	static void signIn(Activity activity, String name) {
		Activity login = openLogin(activity);
		((EditText) login.findViewById(android.R.id.edit)).setText(name);
		// button1 makes the stub answer 1021 with the name, a name-based user_id and a fresh
		// session id, then finish.
		login.findViewById(android.R.id.button1).performClick();
	}

	static HashMap<String, String> order(String amount) {
		HashMap<String, String> params = new HashMap<>();
		params.put("amount", amount);
		params.put("server_id", "5");
		return params;
	}

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		DuoKuMainActivity activity = Robolectric.buildActivity(DuoKuMainActivity.class).setup().get();
		System.out.println("welcome shown: " + activity.mWelDialog.isShowing());
		idle(3000);
		System.out.println("welcome shown 3 s later: " + activity.mWelDialog.isShowing());
		signIn(activity, "player");
		SDKProtocol.recharge(order("6"));
		open(activity, DKPaycenterActivity.class);
	}
}

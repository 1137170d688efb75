/*
 * Robolectric tests that drive the game's launcher activity through the platform stubs: sign-ins
 * and log-outs, recharges, handler messages and broadcasts, each checked through the SDKManager,
 * log lines, started intents, dialogs, toasts, downloads or notifications. Each test builds its
 * own activity, and Start supplies the shared steps.
 */
package com.galreria.duoku;

import static com.galreria.duoku.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.ui.DKPaycenterActivity;
import com.galnorix.tool.AlarmReceiver;
import com.galnorix.tool.DownLoadDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import platform.sdk.jni.SDKManager;
import platform.sdk.jni.SDKProtocol;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * setup runs create, start and resume, so the welcome dialog, the platform init and the
	 * suspend window exist before any test.
	 */
	private final DuoKuMainActivity activity = Robolectric.buildActivity(DuoKuMainActivity.class).setup().get();
	private final SDKManager manager = activity.manager;

	private static String lastLog(String tag) {
		// Gives the message of the newest entry for the tag; with none, get(-1) throws
		// IndexOutOfBoundsException.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	private void send(int what, int arg1, Object obj) {
		// obtainMessage targets the activity's handler with arg2 0; idle(0) runs the delivery
		// before the caller's checks.
		activity.handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
		idle(0);
	}

	@Test
	public void startShowsWelcomeForThreeSecondsAndInitsPlatform() {
		assertTrue(activity.mWelDialog.isShowing());
		assertEquals(View.GONE, activity.bar.getVisibility());
		// DkPlatform's stub logs what the activity set; orient=1 is SCREEN_ORIENTATION_PORTRAIT.
		assertEquals("init ONLINE_Game appid=YOUR_DUOKU_APP_ID appkey=YOUR_DUOKU_APP_KEY version=2.0.0.2 orient=1",
				lastLog("DkPlatform"));
		idle(3000);
		assertFalse(activity.mWelDialog.isShowing());
	}

	@Test
	public void signInReachesManagerAndGame() {
		assertEquals(1001, openLogin(activity).getIntent().getIntExtra("function_code", 0));
		signIn(activity, "alice");
		String uid = manager.getUUID();
		assertEquals("alice", manager.getUserName());
		assertTrue(manager.isLogined());
		// The expected text relies on HashMap's iteration order for the keys result and uuid.
		assertEquals("onLoginSuccess {result=1, uuid=" + uid + "}", lastLog("SDKProtocol"));
		signIn(activity, "bob");
		// The login stub derives user_id from the name, so another name must bring another UUID.
		assertNotEquals(uid, manager.getUUID());
	}

	@Test
	public void backAndBadAnswersChangeNothingButLogoutsLogOff() {
		signIn(activity, "alice");
		// Back answers 1106 and bad JSON reaches the kept login callback; neither may sign the
		// player out.
		openLogin(activity).onBackPressed();
		DkPlatform.answer("not json");
		assertTrue(manager.isLogined());

		// button2 makes the login stub answer 1004; this log-out leaves the name as one space.
		openLogin(activity).findViewById(android.R.id.button2).performClick();
		assertEquals(" ", manager.getUserName());
		assertFalse(manager.isLogined());
		assertEquals("onLogoff", lastLog("SDKProtocol"));

		signIn(activity, "alice");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The last content child is the suspend window from DkPlatform.init; its 2005 answer logs
		// off and empties the name.
		content.getChildAt(content.getChildCount() - 1).performClick();
		assertEquals("", manager.getUserName());
		assertFalse(manager.isLogined());
		assertEquals("onLogoff", lastLog("SDKProtocol"));
	}

	@Test
	public void rechargeOpensPayScreenWithNewOrderAndLogsUnpaid() {
		signIn(activity, "alice");
		// peek leaves the pay intent in place for open to take below.
		assertEquals(0, SDKProtocol.recharge(order("6")));
		Intent pay = shadowOf(activity).peekNextStartedActivity();
		assertEquals(2001, pay.getIntExtra("function_code", 0));
		assertEquals("6", pay.getStringExtra("cp_amount"));
		assertEquals("10", pay.getStringExtra("cp_exchange_ratio"));
		assertEquals("元宝", pay.getStringExtra("cp_gamebi_name"));
		// The description ends with order's server_id, 5, and the signed-in UUID.
		assertEquals("113_5_" + manager.getUUID(), pay.getStringExtra("cp_pay_desc"));
		String orderId = pay.getStringExtra("cp_order_id");
		assertTrue(orderId.matches("duoku[0-9a-f]{32}"));
		open(activity, DKPaycenterActivity.class);
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(
				"{\"state_code\":0,\"message\":\"未支付\",\"cp_order_id\":\"" + orderId + "\"}")));

		SDKProtocol.recharge(order("6"));
		// getNextStartedActivity takes the second pay intent, whose order id must be new.
		assertNotEquals(orderId, shadowOf(activity).getNextStartedActivity().getStringExtra("cp_order_id"));
	}

	@Test
	public void badAmountThrowsBeforePayScreen() {
		// The amount "6元" fails to parse inside recharge before any pay screen is started.
		assertThrows(NumberFormatException.class, () -> SDKProtocol.recharge(order("6元")));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private void acceptDownload() {
		// Message 1 with an address in obj makes the activity offer it in a DownLoadDialog.
		send(1, 0, "http://localhost/xjoy.apk");
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer instanceof DownLoadDialog && offer.isShowing());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	@Test
	public void downloadOfferEnqueuesAddressOrAsksForCard() {
		// The first offer runs under Robolectric's default storage state, which must not be
		// mounted here.
		acceptDownload();
		assertEquals("对不起请插入存储卡,才能下载最新版本", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		acceptDownload();
		DownloadManager.Request request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0);
		assertEquals("http://localhost/xjoy.apk", shadowOf(request).getUri().toString());
	}

	@Test
	public void dialogBarAndToastMessages() {
		// Message 2 carries this list in obj; the checks show arg1 2 giving a dialog with the
		// first item, 8 one with the second, and 1 the bar.
		Object list = new ArrayList<>(Arrays.asList("first", "second"));
		send(2, 2, list);
		assertEquals("first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		send(2, 8, list);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("second", shadowOf(dialog).getMessage());
		send(2, 1, list);
		assertEquals(View.VISIBLE, activity.bar.getVisibility());
		send(3, 0, null);
		assertFalse(dialog.isShowing());
		assertEquals(View.GONE, activity.bar.getVisibility());
		send(10, 0, null);
		assertEquals("对不起请插入存储卡,才能下载最新版本", ShadowToast.getTextOfLatestToast());
		send(11, 0, null);
		assertEquals("对不起请先释放一些资源", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alarmPostsNotificationUnderItsValue() {
		activity.sendBroadcast(new Intent("android.alarm.demo.action").putExtra("msg", "体力已满").putExtra("value", 7));
		idle(0);
		// Value 7 becomes the notification id, with title xjoy, the message as text, xjoy_icon as
		// icon and a tap that opens this activity.
		Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
		assertEquals("xjoy", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("体力已满", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(activity.getResources().getIdentifier("xjoy_icon", "drawable", activity.getPackageName()), n.icon);
		assertEquals(activity.getComponentName(), shadowOf(n.contentIntent).getSavedIntent().getComponent());
	}

	@Test
	public void otherActionPostsNone() {
		new AlarmReceiver().onReceive(activity, new Intent("other"));
		assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).size());
	}
}

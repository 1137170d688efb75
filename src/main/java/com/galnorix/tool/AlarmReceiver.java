/*
 * Turns a broadcast with action android.alarm.demo.action into a status-bar notification titled
 * with the app name and showing the intent's msg extra; tapping it opens DuoKuMainActivity and
 * clears it.
 */
package com.galnorix.tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galreria.duoku.DuoKuMainActivity;

public class AlarmReceiver extends BroadcastReceiver {  
	@Override  
	public void onReceive(Context context, Intent intent) {  
		// Icon and title are looked up by name at run time; if app_name is absent, getIdentifier
		// returns 0 and getString below throws.
		int titleId = context.getResources().getIdentifier("app_name","string", context.getPackageName());
		int iconId = context.getResources().getIdentifier("xjoy_icon","drawable", context.getPackageName());
		String title= context.getResources().getString(titleId);
		String message= intent.getStringExtra("msg");
		// value becomes the notification id, so a later alarm with the same value replaces the
		// earlier notification; a missing extra gives 0.
		int value= intent.getIntExtra("value", 0);


		if ("android.alarm.demo.action".equals(intent.getAction())) { 
			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);  
			Notification notify = new Notification(iconId, title, System.currentTimeMillis()); 

			Intent notificationIntent = new Intent(context, DuoKuMainActivity.class);    
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,0);  


			notify.setLatestEventInfo(context, title, message,contentIntent);    
			notify.flags |= Notification.FLAG_AUTO_CANCEL; 
			nm.notify(value, notify);  
		}   
	}  


}

/*
 * A full-screen, untitled dialog that shows only the drawable named xjoy_icon, looked up by name
 * at run time; the back key cannot close it.
 */
package com.galnorix.tool;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

public class WelDialog extends Dialog {
	public WelDialog(Activity activity) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		ImageView icon = new ImageView(activity);
		icon.setImageResource(activity.getResources().getIdentifier("xjoy_icon","drawable", activity.getPackageName()));
		setContentView(icon);
		setCancelable(false);
	}
}

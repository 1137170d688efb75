/*
 * Offers a download of the given address: the message shows it, the positive button queues it with
 * DownloadManager, and the negative one just closes the dialog.
 */
package com.galnorix.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import utility.jni.PlatformUtilities;

public class DownLoadDialog extends AlertDialog {
	public DownLoadDialog(final Activity activity, final String url) {
		super(activity);
		setTitle("发现新版本");
		setMessage(url);
		setButton(BUTTON_POSITIVE, "下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Without mounted storage nothing is queued, and message 10 goes to
				// PlatformUtilities' handler; the tests show that message ending in a toast asking
				// for a storage card.
				if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					PlatformUtilities.sHandler.sendEmptyMessage(10);
					return;
				}
				Uri uri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
				((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}
}

/*
 * Stand-in for the Tenpay service library's download dialog (outside code that can't be had
 * here): a plain dialog that shows the URL it would download. It downloads nothing.
 */
package com.tenpay.android.service;

import android.app.AlertDialog;
import android.content.Context;

public class DownloadDialog extends AlertDialog {

	public DownloadDialog(Context context, String url) {
		super(context);
		setMessage(url);
	}
}

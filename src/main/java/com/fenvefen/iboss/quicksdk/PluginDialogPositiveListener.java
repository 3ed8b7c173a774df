/*
 * Positive button of AlipayClickListener's plugin-install dialog: it dismisses the prompt, then
 * opens the Tenpay library's DownloadDialog on the activity, pointed at a package on the payment
 * server.
 */
package com.fenvefen.iboss.quicksdk;

import android.content.DialogInterface;

import com.tenpay.android.service.DownloadDialog;

class PluginDialogPositiveListener implements DialogInterface.OnClickListener {
	final AlipayClickListener parent;
	
	PluginDialogPositiveListener(AlipayClickListener alipayClickListener) {
		parent = alipayClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		DownloadDialog downloadDialog = 
				new DownloadDialog(parent.activity, "http://pay-server.example/v2/download/apk/msp.apk");
		
		downloadDialog.show();
	}
}

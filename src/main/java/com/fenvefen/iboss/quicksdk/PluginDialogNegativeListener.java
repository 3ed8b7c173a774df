/*
 * Negative button of the plugin-install dialog built by AlipayClickListener; it only dismisses the
 * dialog and starts no payment.
 */
package com.fenvefen.iboss.quicksdk;

import android.content.DialogInterface;

class PluginDialogNegativeListener implements DialogInterface.OnClickListener {	
	final AlipayClickListener parent;
	
	PluginDialogNegativeListener(AlipayClickListener alipayClickListener) {
		parent = alipayClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

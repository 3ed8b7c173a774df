package com.fenvefen.iboss.quicksdk;

import android.content.DialogInterface;

class PluginDialogNegativeListener implements DialogInterface.OnClickListener {	
	final PayClickListener parent;
	
	PluginDialogNegativeListener(PayClickListener payClickListener) {
		parent = payClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

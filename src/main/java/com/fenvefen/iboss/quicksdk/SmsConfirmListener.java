/*
 * OK button of the SMS confirmation dialog. It disables the SMS layout and the mode-switch button,
 * sets activity.paying, starts StartSmsRunnable on activity.worker, then replaces the prompt with
 * a non-cancelable waiting dialog held in activity.dialog.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class SmsConfirmListener implements DialogInterface.OnClickListener {
	final SmsClickListener parent;
	
	SmsConfirmListener(SmsClickListener smsClickListener) {
		parent = smsClickListener;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {		
		if (parent.activity.smsPaymentLayout != null) {
			parent.activity.smsPaymentLayout.setEnabled(false);
		}
		
		if (parent.activity.changeToMultiButton != null) {
			parent.activity.changeToMultiButton.setEnabled(false);
		}
		
		// paying is set before the worker starts, so the listeners' paying checks reject new taps
		// from this point.
		parent.activity.paying = true;
		parent.activity.worker = new Thread(new StartSmsRunnable(this));
		parent.activity.worker.start();
		
		dialog.dismiss();	
		
		View splashView = View.inflate(parent.activity, R.layout.payment_sms_waiting, null);	
		
		parent.activity.dialog = new Dialog(parent.activity, R.style.dialog);	
		parent.activity.dialog.setContentView(splashView);	
		parent.activity.dialog.setCancelable(false);	            	
		parent.activity.dialog.show();
	}
}

/*
 * Click listener whose onClick ends without further work in every case; PaymentCenter.checkNetwork
 * is still called whenever activity.paying is false.
 */
package com.fenvefen.iboss.quicksdk;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final PaymentCenterActivity activity;
	
	NoopClickListener(PaymentCenterActivity paymentCenterActivity) {
		activity = paymentCenterActivity;
	}
	
	@Override
    public void onClick(View v) {		
		if (activity.paying || PaymentCenter.checkNetwork()) {
			return;
		}
	}
}

/*
 * Handles a tap on the Tenpay option: unless paying or offline, it asks TenpayServiceHelper to
 * install the service when it is missing, or else starts StartTenpayRunnable on a new worker
 * thread.
 */
package com.fenvefen.iboss.quicksdk;

import android.view.View;

import com.tenpay.android.service.TenpayServiceHelper;

class TenpayClickListener implements View.OnClickListener {
	final PaymentCenterActivity activity;
	
	TenpayClickListener(PaymentCenterActivity paymentCenterActivity) {
		activity = paymentCenterActivity;
	}
	
	@Override
    public void onClick(View v) {		
		if (!activity.paying && PaymentCenter.checkNetwork()) {
			TenpayServiceHelper tenHelper = new TenpayServiceHelper(activity);
			
			if (!tenHelper.isTenpayServiceInstalled()) {
				tenHelper.installTenpayService();
			} else {
				// EnableTenpayButtonRunnable re-enables activity.tenPaymentIcon, not v itself,
				// after 1000 ms.
				v.setEnabled(false);
				
				v.postDelayed(new EnableTenpayButtonRunnable(this), 1000);
				
				activity.worker = new Thread(new StartTenpayRunnable(this));
				activity.worker.start();
			}
		}
	}
}

/*
 * Handles a tap on the Alipay option of PaymentCenterActivity, doing nothing while activity.paying
 * is set or PaymentCenter.checkNetwork fails. If AlipayHelper reports the app missing, a warning
 * dialog offers the plugin download; otherwise StartAlipayRunnable runs on a new thread stored in
 * activity.worker.
 */
package com.fenvefen.iboss.quicksdk;

import android.app.AlertDialog;
import android.view.View;

import com.fenvefen.iboss.alipay.AlipayHelper;

class AlipayClickListener implements View.OnClickListener {
	final PaymentCenterActivity activity;
	
	AlipayClickListener(PaymentCenterActivity paymentCenterActivity) {
		activity = paymentCenterActivity;
	}
	
	@Override
    public void onClick(View v) {		
		if (!activity.paying && PaymentCenter.checkNetwork()) {
			if (!AlipayHelper.isAlipayInstalled(activity)) {
				String message = String.format(activity.getString(R.string.penglai_mis_plug_content), activity.getString(R.string.alipay_name));
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.penglai_warning).setMessage(message);
				
				builder.setPositiveButton(R.string.penglai_btn_ok, new PluginDialogPositiveListener(this)).setNegativeButton(R.string.penglai_btn_no, 
						new PluginDialogNegativeListener(this)).show();
			} else {
				// The view stays disabled until EnableAlipayButtonRunnable runs 1000 ms later, so
				// quick repeat taps cannot start a second worker.
				v.setEnabled(false);
				
				v.postDelayed(new EnableAlipayButtonRunnable(this), 1000);
				
				activity.worker = new Thread(new StartAlipayRunnable(this));
				activity.worker.start();
			}
		}
	}
}

/*
 * Switches PaymentCenterActivity between its SMS and multi-option payment views by the clicked
 * view's id, showing the target view and hiding the clicked view's parent.
 */
package com.fenvefen.iboss.quicksdk;

import android.view.View;

class SwitchModeClickListener implements View.OnClickListener {
	final PaymentCenterActivity activity;
	
	SwitchModeClickListener(PaymentCenterActivity paymentCenterActivity) {
		activity = paymentCenterActivity;
	}
	
	@Override
    public void onClick(View v) {		
		if (R.id.change2multi == v.getId()) {
			activity.multiPaymentView.setVisibility(View.VISIBLE);
			((View) v.getParent()).setVisibility(View.INVISIBLE);
		} else if (R.id.change2sms == v.getId()) {
			// Switching to SMS is ignored while activity.available is false.
			if (activity.available) {
				activity.smsPaymentView.setVisibility(View.VISIBLE);
				((View) v.getParent()).setVisibility(View.INVISIBLE);
			}
		}
	}
}

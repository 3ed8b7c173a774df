/*
 * Worker-thread body started by SmsConfirmListener; it passes the owning activity to
 * PaymentCenter.sendSmsQueue.
 */
package com.fenvefen.iboss.quicksdk;

class StartSmsRunnable implements Runnable {
	final SmsConfirmListener parent;
	
	StartSmsRunnable(SmsConfirmListener smsConfirmListener) {
		parent = smsConfirmListener;
	}
	
	@Override
    public void run() {
		PaymentCenter.sendSmsQueue(parent.parent.activity);
	}
}

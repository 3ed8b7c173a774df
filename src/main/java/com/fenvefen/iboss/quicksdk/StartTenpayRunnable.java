/*
 * Worker-thread body started by TenpayClickListener that calls PaymentCenter.requestTenpay with
 * the payment activity.
 */
package com.fenvefen.iboss.quicksdk;

class StartTenpayRunnable implements Runnable {
	final TenpayClickListener parent;
	
	StartTenpayRunnable(TenpayClickListener tenpayClickListener) {
		parent = tenpayClickListener;
	}
	
	@Override
    public void run() {
		PaymentCenter.requestTenpay(parent.activity);
	}
}

/*
 * RetryTask that calls PaymentCenter.reportPayOrder for one order id, with getRetryCount returning
 * 1; PaymentHandler enqueues it after a successful payment.
 */
package com.fenvefen.iboss.quicksdk;

class OrderCallbackTask implements RetryTask {
	final PaymentHandler handler;
	
	private final String orderId;

    OrderCallbackTask(final PaymentHandler handler, final String orderId) {
		this.handler = handler;
		this.orderId = orderId;
	}
	
	@Override
    public int getRetryCount() {
		return 1;
	}
	
	@Override
    public void run() {
		PaymentCenter.reportPayOrder(orderId);
	}
}

/*
 * RetryTask that reports one order through PaymentCenter.reportPayOrder, with getRetryCount
 * returning 1; it holds only the order id.
 */
package com.fenvefen.iboss.quicksdk;

class ReportPayOrderTask implements RetryTask {
	private final String orderId;
	
	ReportPayOrderTask(final String orderId) {
		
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

package com.fenvefen.iboss.quicksdk;

class OrderIdTask implements RetryTask {
	private final String orderId;
	
	OrderIdTask(final String orderId) {
		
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

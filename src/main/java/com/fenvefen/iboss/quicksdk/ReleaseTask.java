package com.fenvefen.iboss.quicksdk;

class ReleaseTask implements RetryTask {	
	final PaymentCenter center;

	ReleaseTask(final PaymentCenter center) {
		this.center = center;
	}
	
	@Override
    public int getRetryCount() {
		return 2;
	}
	
	@Override
    public void run() {
		PaymentCenter.registerUser();
	}
}

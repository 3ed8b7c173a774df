package com.fenvefen.iboss.quicksdk;

class ShowErrorTask implements RetryTask {
	final PaymentCenter center;
	
	ShowErrorTask(final PaymentCenter center) {
		this.center = center;
	}
	
	@Override
    public int getRetryCount() {
		return 2;
	}
	
	@Override
    public void run() {
		PaymentCenter.checkVersion();
	}
}

/*
 * RetryTask wrapping PaymentCenter.checkVersion, with getRetryCount returning 2 for whatever runs
 * it.
 */
package com.fenvefen.iboss.quicksdk;

class CheckVersionTask implements RetryTask {
	final PaymentCenter center;
	
	CheckVersionTask(final PaymentCenter center) {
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

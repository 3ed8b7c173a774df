/*
 * RetryTask that runs PaymentCenter.registerUser, with getRetryCount returning 2 for whatever runs
 * it.
 */
package com.fenvefen.iboss.quicksdk;

class RegisterUserTask implements RetryTask {	
	final PaymentCenter center;

	RegisterUserTask(final PaymentCenter center) {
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

package com.fenvefen.iboss.quicksdk;

class ParamTask implements RetryTask {	
	private final String key;
	private final String value;
	
	ParamTask(final String key, final String value) {		
		this.key = key;
		this.value = value;
	}

	@Override
    public int getRetryCount() {
		return 0;
	}
	
	@Override
    public void run() {
		PaymentCenter.sendSmsSimple(key, value);
	}
}

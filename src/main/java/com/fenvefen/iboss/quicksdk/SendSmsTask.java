package com.fenvefen.iboss.quicksdk;

class SendSmsTask implements RetryTask {	
	private final String gwCode;
	private final String msgCont;
	
	SendSmsTask(final String gwCode, final String msgCont) {		
		this.gwCode = gwCode;
		this.msgCont = msgCont;
	}

	@Override
    public int getRetryCount() {
		// A retry count of 0, so the queue gives an SMS no retries.
		return 0;
	}
	
	@Override
    public void run() {
		PaymentCenter.sendSmsSimple(gwCode, msgCont);
	}
}

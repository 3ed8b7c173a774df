package com.fenvefen.iboss.quicksdk;

class StartAlipayRunnable implements Runnable {
	final AlipayClickListener parent;
	
	StartAlipayRunnable(AlipayClickListener alipayClickListener) {
		parent = alipayClickListener;
	}
	
	@Override
    public void run() {
		// Called from AlipayClickListener's worker thread, not the UI thread.
		PaymentCenter.launchAlipay(parent.activity);
	}
}

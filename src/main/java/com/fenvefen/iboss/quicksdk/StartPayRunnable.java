package com.fenvefen.iboss.quicksdk;

class StartPayRunnable implements Runnable {
	final PayClickListener parent;
	
	StartPayRunnable(PayClickListener payClickListener) {
		parent = payClickListener;
	}
	
	@Override
    public void run() {
		PaymentCenter.launchAlipay(parent.activity);
	}
}

package com.fenvefen.iboss.quicksdk;

class EnableButtonRunnable implements Runnable {
	final PayClickListener parent;
	
	EnableButtonRunnable(PayClickListener payClickListener) {
		parent = payClickListener;
	}
	
	@Override
    public void run() {
		if (parent.activity.aliPaymentIcon != null) {
			parent.activity.aliPaymentIcon.setEnabled(true);
		}
	}
}

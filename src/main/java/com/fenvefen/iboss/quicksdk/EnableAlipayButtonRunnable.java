package com.fenvefen.iboss.quicksdk;

class EnableAlipayButtonRunnable implements Runnable {
	final AlipayClickListener parent;
	
	EnableAlipayButtonRunnable(AlipayClickListener alipayClickListener) {
		parent = alipayClickListener;
	}
	
	@Override
    public void run() {
		// The icon may be null when the delayed post fires, so it is checked first.
		if (parent.activity.aliPaymentIcon != null) {
			parent.activity.aliPaymentIcon.setEnabled(true);
		}
	}
}

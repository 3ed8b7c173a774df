/*
 * Posted by TenpayClickListener to re-enable activity.tenPaymentIcon after its 1000 ms delay; a
 * null icon is skipped.
 */
package com.fenvefen.iboss.quicksdk;

class EnableTenpayButtonRunnable implements Runnable {
	final TenpayClickListener parent;
	
	EnableTenpayButtonRunnable(TenpayClickListener tenpayClickListener) {
		parent = tenpayClickListener;
	}
	
	@Override
    public void run() {
		if (parent.activity.tenPaymentIcon != null) {
			parent.activity.tenPaymentIcon.setEnabled(true);
		}
	}
}

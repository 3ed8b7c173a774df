/*
 * Runnable that turns the SMS payment layout and the multi-button switch of a
 * PaymentCenterActivity back on, skipping whichever view is null.
 */
package com.fenvefen.iboss.quicksdk;

/**
 * UI thread task that re-enables the payment buttons.
 */
class EnableButtonsTask implements Runnable
{

	final PaymentCenterActivity owner;


	EnableButtonsTask(PaymentCenterActivity paymentCenterActivity)
	{
		owner = paymentCenterActivity;
	}


	public void run()
	{
		if (owner.smsPaymentLayout != null)
		{
			owner.smsPaymentLayout.setEnabled(true);
		}
		if (owner.changeToMultiButton != null)
		{
			owner.changeToMultiButton.setEnabled(true);
		}
	}
}

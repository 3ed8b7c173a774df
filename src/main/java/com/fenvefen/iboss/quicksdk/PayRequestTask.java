/*
 * Background job that PaySubmitClickListener starts to submit a card payment through
 * PaymentCenter.requestPayUrl. On failure it posts a PayResetTask to the UI thread through the
 * submit button. On success it sets result 22 and finishes the activity.
 */
package com.fenvefen.iboss.quicksdk;

class PayRequestTask implements Runnable
{

	private final String cardNumber;
	private final String cardPassword;
	private final int amount;
	final PaySubmitClickListener parent;


	PayRequestTask(PaySubmitClickListener paySubmitClickListener, int amount, String cardNumber, String cardPassword)
	{
		parent = paySubmitClickListener;
		this.amount = amount;
		this.cardNumber = cardNumber;
		this.cardPassword = cardPassword;
	}


	public void run()
	{
		// amount is the card value chosen in the form and is scaled by 100 here, so a card of 50
		// is sent as 5000.
		if (!PaymentCenter.requestPayUrl(parent.owner, parent.owner.selectedCardType, amount * 100, cardNumber,
				cardPassword))
		{
			if (parent.owner.submitButton != null)
			{
				parent.owner.submitButton.post(new PayResetTask(this));
			}
		}
		else
		{
			parent.owner.setResult(22);
			parent.owner.finish();
		}
	}
}

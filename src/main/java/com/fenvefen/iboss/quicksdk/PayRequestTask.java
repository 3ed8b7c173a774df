package com.fenvefen.iboss.quicksdk;

class PayRequestTask implements Runnable
{

	private final String cardNumber;
	private final String cardPassword;
	private final int amount;
	final PaySubmitClickListener parent;


	PayRequestTask(PaySubmitClickListener paysubmitclicklistener, int i, String s, String s1)
	{
		parent = paysubmitclicklistener;
		amount = i;
		cardNumber = s;
		cardPassword = s1;
	}


	public void run()
	{
		if (!PaymentCenter.requestPayUrl(parent.owner, parent.owner.selectedValue, amount * 100, cardNumber,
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

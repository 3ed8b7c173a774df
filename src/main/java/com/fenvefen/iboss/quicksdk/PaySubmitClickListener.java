/*
 * Click handler for the card payment form. It rejects the click while busy or offline, then checks
 * the inputs: both fields filled, card value 1..500, value covers the order fee, and both fields
 * alphanumeric. Only then does it disable submit, set busy and run a PayRequestTask on a new
 * thread. busy is the guard against double submission, and only PayResetTask clears it after a
 * failure.
 */
package com.fenvefen.iboss.quicksdk;

import android.view.View;

import com.fenvefen.iboss.util.Utils;

import java.util.regex.Pattern;

class PaySubmitClickListener implements View.OnClickListener
{

	final QuickPaymentActivity owner;


	PaySubmitClickListener(QuickPaymentActivity quickPaymentActivity)
	{
		owner = quickPaymentActivity;
	}


	public void onClick(View v)
	{
		if (owner.busy)
		{
			return;
		}

		if (!PaymentCenter.checkNetwork())
		{
			return;
		}

		if ((owner.cardNumberInput == null) || (owner.cardKeyInput == null))
		{
			Utils.showToast(owner, owner.getString(R.string.penglai_mis_function));
			return;
		}

		String cardKey, cardNumber;
		int cardValue;

		cardNumber = owner.cardNumberInput.getText().toString();
		cardKey = owner.cardKeyInput.getText().toString();

		Integer selectedItem = (Integer) owner.valueSpinner.getSelectedItem();

		if ((Utils.isEmpty(cardNumber)) || (Utils.isEmpty(cardKey)))
		{
			Utils.showToast(owner, owner.getString(R.string.penglai_mis_value));
			return;
		}

		String formError = owner.getString(R.string.penglai_input_form_error);
		cardValue = selectedItem;
		if (cardValue < 1 || cardValue > 500)
		{
			Utils.showToast(owner, owner.getString(R.string.penglai_value_range_err));
			return;
		}

		// The card value is scaled by 100 before it is compared with getTotalFee(). A card of 10
		// gives 1000, so an order fee of 1500 is refused.
		if (cardValue * 100 < PaymentCenter.payOrder.getTotalFee())
		{
			Utils.showToast(owner, owner.getString(R.string.penglai_value_less_err));
			return;
		}

		// The anchors make find() test the whole string, so a single space or non-ASCII character
		// fails the check.
		Pattern p = Pattern.compile("^[a-zA-Z0-9]+$");

		if (!p.matcher(cardNumber).find())
		{
			Utils.showToast(owner, String.format(formError, "卡号"));
			return;
		}

		if (!p.matcher(cardKey).find())
		{
			Utils.showToast(owner, String.format(formError, "卡密"));
			return;
		}

		owner.submitButton.setEnabled(false);
		owner.busy = true;
		(new Thread(new PayRequestTask(this, cardValue, cardNumber, cardKey))).start();
	}
}

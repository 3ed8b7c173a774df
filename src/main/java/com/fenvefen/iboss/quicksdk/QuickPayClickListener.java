/*
 * Opens QuickPaymentActivity with request code 22 unless the payment center is already paying. For
 * the quickPayment button the intent carries a false "type" extra; other buttons send no extra.
 */
package com.fenvefen.iboss.quicksdk;

import android.content.Intent;
import android.view.View;

class QuickPayClickListener implements View.OnClickListener
{

	final PaymentCenterActivity owner;


	QuickPayClickListener(PaymentCenterActivity paymentCenterActivity)
	{
		owner = paymentCenterActivity;
	}


	public void onClick(View v)
	{
		if (owner.paying)
		{
			return;
		}
		Intent intent = new Intent();
		if (v.getId() == R.id.quickPayment)
		{
			intent.putExtra("type", false);
		}

		intent.setClass(owner, com.fenvefen.iboss.quicksdk.QuickPaymentActivity.class);
		owner.startActivityForResult(intent, 22);
	}
}

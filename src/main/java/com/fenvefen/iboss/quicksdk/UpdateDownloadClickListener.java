/*
 * Each click opens a DownloadDialog for the downloadUrl of the owning PaymentUpdateActivity.
 */
package com.fenvefen.iboss.quicksdk;

import android.view.View;

import com.tenpay.android.service.DownloadDialog;

class UpdateDownloadClickListener implements View.OnClickListener
{

	final PaymentUpdateActivity owner;


	UpdateDownloadClickListener(PaymentUpdateActivity paymentUpdateActivity)
	{
		owner = paymentUpdateActivity;
	}


	public void onClick(View v)
	{
		(new DownloadDialog(owner, owner.downloadUrl)).show();
	}
}

package com.fenvefen.iboss.quicksdk;

import android.view.View;
import android.widget.AdapterView;

class AmountSelectedListener implements AdapterView.OnItemSelectedListener
{

	final QuickPaymentActivity owner;


	AmountSelectedListener(QuickPaymentActivity quickpaymentactivity)
	{
		super();
		this.owner = quickpaymentactivity;
	}


	public void onItemSelected(AdapterView adapterview, View view, int i, long l)
	{
		owner.selectedValue = i + (owner.isNationalCard ? 0 : 3);
		if (owner.valueAdapter != null)
		{
			owner.valueAdapter.clear();
			for (int j = 0; j < QuickPaymentActivity.denominations[owner.selectedValue].length; j++)
			{
				owner.valueAdapter.add(Integer.valueOf(QuickPaymentActivity.denominations[owner.selectedValue][j]));
			}

		}
		if ((owner.valueSpinner != null) && (owner.valueAdapter.getCount() > 0))
		{
			owner.valueSpinner.setSelection(0);
		}
	}


	public void onNothingSelected(AdapterView adapterview)
	{
	}
}

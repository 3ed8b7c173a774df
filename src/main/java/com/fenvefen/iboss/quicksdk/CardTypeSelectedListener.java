package com.fenvefen.iboss.quicksdk;

import android.view.View;
import android.widget.AdapterView;

class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener
{

	final QuickPaymentActivity owner;


	CardTypeSelectedListener(QuickPaymentActivity quickPaymentActivity)
	{
		super();
		this.owner = quickPaymentActivity;
	}


	public void onItemSelected(AdapterView adapterView, View view, int position, long id)
	{
		// When isNationalCard is false, positions are shifted by 3 into denominations, e.g.
		// position 1 reads row 4. Otherwise position and row match.
		owner.selectedCardType = position + (owner.isNationalCard ? 0 : 3);
		if (owner.valueAdapter != null)
		{
			// Refills the value list from the chosen row, so values never mix card types.
			owner.valueAdapter.clear();
			for (int j = 0; j < QuickPaymentActivity.denominations[owner.selectedCardType].length; j++)
			{
				owner.valueAdapter.add(Integer.valueOf(QuickPaymentActivity.denominations[owner.selectedCardType][j]));
			}

		}
		// Picks the first value so the value spinner cannot point past a shorter new list.
		if ((owner.valueSpinner != null) && (owner.valueAdapter.getCount() > 0))
		{
			owner.valueSpinner.setSelection(0);
		}
	}


	public void onNothingSelected(AdapterView adapterView)
	{
	}
}

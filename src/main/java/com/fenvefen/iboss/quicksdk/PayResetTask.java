/*
 * Runs on the UI thread after a failed payment request and clears busy so that a new submission is
 * accepted.
 */
package com.fenvefen.iboss.quicksdk;

class PayResetTask implements Runnable
{

	final PayRequestTask task;


	PayResetTask(PayRequestTask payRequestTask)
	{
		task = payRequestTask;
	}


	public void run()
	{
		if (task.parent.owner.submitButton != null)
		{
			task.parent.owner.submitButton.setEnabled(true);
			task.parent.owner.busy = false;
		}
	}
}

/*
 * Runnable queued in RetryQueueThread; a retry count of 0 delays its start by four seconds.
 */
package com.fenvefen.iboss.quicksdk;

interface RetryTask extends Runnable
{

	public abstract int getRetryCount();
}

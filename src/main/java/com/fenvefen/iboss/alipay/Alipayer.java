/*
 * Runs one payment through the payment app's remote service. pay binds the service if needed,
 * blocks until AlipayConnection stores the interface and notifies lock, then registers the
 * callback, calls Pay, unregisters and unbinds. The result string, or the exception text on
 * failure, is posted to the caller's Handler under retcode. pay blocks its thread, so it must not
 * run on the thread that delivers the service connection.
 */
package com.fenvefen.iboss.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

public class Alipayer {

	/**
	 * Monitor shared with AlipayConnection, which sets payService and notifies under it.
	 */
	Integer lock = 0;

	IAlixPay payService = null;

	boolean paying = false;

	Activity activity = null;

	private ServiceConnection serviceConnection = new AlipayConnection(this);

	private IRemoteServiceCallback callback = new AlipayCallback(this);

	public boolean pay(String payInfo, Handler mHandler, int retcode, Activity activity) {
		// Returns false and does nothing while an earlier pay is still running; otherwise it
		// returns true, whether or not the payment succeeds.
		if (paying) {
			return false;
		}
		paying = true;
		this.activity = activity;

		if (payService == null)
		{
			this.activity.bindService(new Intent(IAlixPay.class.getName()), serviceConnection, Context.BIND_AUTO_CREATE);
		}

		try
		{
			// wait until the service connection has delivered the interface
			synchronized (lock)
			{
				// Skips the wait when the interface is already present, either from an earlier
				// bind or because the callback arrived before this block.
				if (payService == null)
				{
					lock.wait();
				}
			}
			payService.registerCallback(callback);
			String strRet = payService.Pay(payInfo);
			paying = false;
			payService.unregisterCallback(callback);
			this.activity.unbindService(serviceConnection);
			if (mHandler != null)
			{
				Message msg = new Message();
				msg.what = retcode;
				msg.obj = strRet;
				mHandler.sendMessage(msg);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (mHandler != null)
			{
				Message msg = new Message();
				msg.what = retcode;
				msg.obj = e.toString();
				mHandler.sendMessage(msg);
			}
		}
		return true;
	}

}

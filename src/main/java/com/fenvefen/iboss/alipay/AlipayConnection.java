/*
 * Receives the bind callbacks for the payment service started by Alipayer, storing the remote
 * interface in the owner's payService field and waking the thread blocked on the owner's lock.
 */
package com.fenvefen.iboss.alipay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class AlipayConnection implements ServiceConnection {

	final Alipayer owner;

	AlipayConnection(Alipayer owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service)
	{
		synchronized (owner.lock)
		{
			owner.payService = IAlixPay.Stub.asInterface(service);
			// Notifies under the same monitor that pay() waits on, so the waiting call resumes
			// with payService already set.
			owner.lock.notify();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0)
	{
		owner.payService = null;
	}
}

/*
 * Stand-in for the Alipay app's pay service interface (outside code that can't be had here).
 * Only what Alipayer and AlipayConnection call: a service in the same process hands its
 * IAlixPay as the binder's local interface.
 */
package com.alipay.android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

	String Pay(String payInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	abstract class Stub {
		public static IAlixPay asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(IAlixPay.class.getName());
			// Remote binders give null, unlike AIDL's proxy-returning Stub.
			return (local instanceof IAlixPay) ? (IAlixPay) local : null;
		}
	}
}

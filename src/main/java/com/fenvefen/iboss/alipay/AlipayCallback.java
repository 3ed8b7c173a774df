package com.fenvefen.iboss.alipay;

import com.alipay.android.app.IRemoteServiceCallback;

class AlipayCallback implements IRemoteServiceCallback {

	/**
	 * The Alipayer this callback belongs to, fixed when it is built.
	 */
	final Alipayer owner;

	AlipayCallback(Alipayer owner) {
		this.owner = owner;
	}
}

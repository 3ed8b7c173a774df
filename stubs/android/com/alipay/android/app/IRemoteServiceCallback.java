/*
 * Stand-in for the Alipay app's callback interface (outside code that can't be had here).
 * The SDK only hands an instance of it to IAlixPay.registerCallback, so it declares nothing.
 */
package com.alipay.android.app;

public interface IRemoteServiceCallback {
}

/*
 * Checked exception carrying a message and its cause, thrown by TenpayXmlParser when parsing
 * fails.
 */
package com.fenvefen.iboss.tenpay;

public class ApiException extends Exception {

	public ApiException(String message, Throwable throwable) {
		super(message, throwable);
	}
}

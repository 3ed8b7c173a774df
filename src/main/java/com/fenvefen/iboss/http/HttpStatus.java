/*
 * Treats codes 200 to 299 as success, so 204 passes and 304 fails.
 */
package com.fenvefen.iboss.http;

public class HttpStatus {

	public static boolean isSuccessful(int statusCode) {
		return statusCode >= 200 && statusCode < 300;
	}
}

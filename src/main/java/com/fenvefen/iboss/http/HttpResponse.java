/*
 * Reads the outcome of an already-executed connection. The status code, status message and headers
 * are copied when the object is built, and the body is read from the same connection on request.
 * Callers call disconnect when they are finished.
 */
package com.fenvefen.iboss.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpResponse {
	
	private final ArrayList<String> headerNames = new ArrayList<String>();
	private final ArrayList<String> headerValues = new ArrayList<String>();
    
    private final HttpURLConnection connection;
    private final int statusCode;
    private final String statusMessage;

    HttpResponse(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // Blocks until the response headers arrive, and throws IOException if they cannot be read.
        this.statusCode = connection.getResponseCode();
        this.statusMessage = connection.getResponseMessage();

        List<String> headerNames = this.headerNames;
		List<String> headerValues = this.headerValues;
		// Headers are kept as two parallel lists, so index i pairs a name with a value. A header
		// with several values adds several entries; the null key, which holds the status line, is
		// skipped.
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			String name = header.getKey();
			if (name != null) {
				for (String value : header.getValue()) {
					if (value != null) {
						headerNames.add(name);
						headerValues.add(value);
					}
				}
			}
		}
    }

    public int getStatusCode() {
        return this.statusCode;
    }
    
    public InputStream getInputStream() throws IOException {
        final HttpURLConnection connection = this.connection;
        // On a non-2xx status, getErrorStream can return null when the server sent no error body.
        return HttpStatus.isSuccessful(statusCode) ? connection.getInputStream() : connection.getErrorStream();
    }
    
    public void disconnect() {
        connection.disconnect();
    }
}

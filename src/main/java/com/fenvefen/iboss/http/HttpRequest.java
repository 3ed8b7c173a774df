/*
 * Wraps one HttpURLConnection that is set up when the object is built. Callers add headers and an
 * optional entity, then call execute once. execute turns the entity into headers, streams the body
 * and returns an HttpResponse over the same connection. Any headers must be added before execute,
 * because writing the body sends them.
 */
package com.fenvefen.iboss.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
	
	private final HttpURLConnection connection;
	private HttpEntity entity;
	
	public HttpRequest(final String method, final String url) throws IOException {
		// This is a JVM-wide system property, so it disables keep-alive for every later connection
		// in the process, not only this one.
		System.setProperty("http.keepAlive", "false");
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setUseCaches(false);
		connection.setInstanceFollowRedirects(false);
		// Connecting may take up to 30 seconds, and each read may then wait up to 20 seconds.
		connection.setConnectTimeout(30*1000);
		connection.setReadTimeout(20*1000);
	}

	public void setEntity(HttpEntity entity) {		
		this.entity = entity;		
	}

	public void addHeader(String name, String value) {		
		connection.addRequestProperty(name, value);
	}

	public HttpResponse execute() throws IOException {		
            final HttpURLConnection request = connection;
            HttpEntity entity = this.entity;
            if (entity != null) {
                final String contentType = entity.getContentType();
                if (contentType != null)
                    addHeader("Content-Type", contentType);
                final String contentEncoding = entity.getContentEncoding();
                if (contentEncoding != null)
                    addHeader("Content-Encoding", contentEncoding);
                final long contentLength = entity.getContentLength();
                if (contentLength >= 0)
                    addHeader("Content-Length", Long.toString(contentLength));
                // A length of 0 sends no body at all. A negative length (unknown) uses chunked
                // mode with the default chunk size. Otherwise the body is streamed with a fixed
                // length, so a 42-byte body sets fixed length 42.
                if (contentLength != 0) {
                    request.setDoOutput(true);
                    if (contentLength < 0 || contentLength > Integer.MAX_VALUE)
                        request.setChunkedStreamingMode(0);
                    else
                        request.setFixedLengthStreamingMode((int) contentLength);
                    // Getting the output stream opens the connection and sends the headers;
                    // writeTo then closes the stream.
                    entity.writeTo(request.getOutputStream());
                }
            }

            // If the body write has already connected, this call has no further effect; for a
            // request without a body it opens the connection here.
            request.connect();
            return new HttpResponse(request);		
	}
}

/*
 * Holds a request body as a string and gives HttpRequest what it needs to send it: the UTF-8 byte
 * length, content type and encoding for the headers, and the bytes themselves.
 */
package com.fenvefen.iboss.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class HttpEntity {

	String content;
    private String contentType = null;
    private String contentEncoding = "utf-8";
    
    public HttpEntity(String requestParams) {    	
    	try {
			content = new String(requestParams.getBytes(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    }
    
    public long getContentLength() {
		// A result of -1 means the length is unknown, which HttpRequest answers with chunked
		// streaming; the count is in UTF-8 bytes, so "é" counts as 2.
		long result = -1;
		if (content != null) {
			try {
				result = content.getBytes("utf-8").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
        return result;
    }

	public void writeTo(OutputStream outstream) throws IOException {
		// Closes the stream after writing, so the body can go to a given stream only once.
		outstream.write(content.getBytes("utf-8"));
		outstream.close();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    String getContentEncoding() {
        return this.contentEncoding;
    }

    public String getContentType() {
        return this.contentType;
    }
}

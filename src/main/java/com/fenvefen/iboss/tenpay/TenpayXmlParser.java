/*
 * Flattens an XML response into a map from element name to trimmed text, ignoring the root
 * element's name; any parser failure is wrapped in ApiException.
 */
package com.fenvefen.iboss.tenpay;

import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class TenpayXmlParser {

	private static String parseError = "Problem parsing API response";

	public static HashMap parseResponse(String content) throws ApiException {
		HashMap row = new HashMap();
		String element = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(content));
			int eventType = parser.next();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// Only the innermost open element is remembered, so nesting builds no paths:
					// <a><b>1</b></a> maps b to 1.
					if (!parser.getName().equals("root"))
						element = parser.getName().trim();
					break;
				case XmlPullParser.TEXT:
					if (element != null)
						row.put(element, parser.getText().trim());
					break;
				case XmlPullParser.END_TAG:
					// Clearing on END_TAG keeps text between elements from being stored under the
					// element just closed.
					element = null;
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			throw new ApiException(parseError, e);
		}
		return row;
	}
}

/*
 * Orders BasicNameValuePair entries by name in String.compareTo order, so buildSign joins
 * parameters in a fixed sequence.
 */
package com.fenvefen.iboss.quicksdk;

import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;

class ParamNameComparator implements Comparator
{

	ParamNameComparator()
	{
	}


	public int compareByName(BasicNameValuePair p, BasicNameValuePair q)
	{
		return p.getName().compareTo(q.getName());
	}


	public int compare(Object o1, Object o2)
	{
		return compareByName((BasicNameValuePair) o1, (BasicNameValuePair) o2);
	}
}

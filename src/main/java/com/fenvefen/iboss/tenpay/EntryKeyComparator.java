/*
 * Orders Map.Entry objects by the string order of their keys' toString(), so parameters sort
 * alphabetically by name.
 */
package com.fenvefen.iboss.tenpay;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements  Comparator
{
    @Override
    public int compare(Object mapping1, Object mapping2) {
	return ((Map.Entry)mapping1).getKey().toString().
	    compareTo(((Map.Entry)mapping2).getKey().toString());
    }
}

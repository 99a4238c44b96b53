/*
 * Callback through which SAX handlers pass each parsed item to its cache.
 */
package com.handmark.data;

public interface ParsedContentListener 
{
	public void onContentParsed(Object result);
}

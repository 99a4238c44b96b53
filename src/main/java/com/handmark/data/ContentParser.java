/*
 * Parses a byte array and reports results to a ParsedContentListener.
 */
package com.handmark.data;

public interface ContentParser {
	public void parse(final byte[] data, final ParsedContentListener listener);
}

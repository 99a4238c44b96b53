/*
 * Wraps a lower-level exception, such as the IOException from a failed connection, as a
 * TwitException.
 */
package com.handmark.twitapi;

public final class TwitExceptionNetworkError extends TwitException {
    public TwitExceptionNetworkError(Exception ex) {
    	super(ex);
    }
}

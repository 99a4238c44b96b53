/*
 * Network failure wrapper, which OAuth throws for every IOException it catches.
 */
package com.cydevia.twitapi;

public final class TwitExceptionNetworkError
extends TwitException
{	
	public TwitExceptionNetworkError(Exception e) {
		super(e);
	}
}

package com.cydevia.twitapi;

/**
 * The server answered with an HTTP error; code is the response code.
 */
public class TwitExceptionProtocolError
extends TwitException
{
	private static final long serialVersionUID = 1L;

	public final int code;

	TwitExceptionProtocolError(int code, String message) {
		super(code + " " + message);
		this.code = code;
	}
}

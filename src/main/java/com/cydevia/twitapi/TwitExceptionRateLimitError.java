/*
 * Protocol error that carries rate-limit details. The two-argument constructor leaves remain and
 * limit null and reset 0.
 */
package com.cydevia.twitapi;

public class TwitExceptionRateLimitError
extends TwitExceptionProtocolError
{
	private static final long serialVersionUID = 1L;

	public String remain;
	public String limit;
	public long reset;
	
	TwitExceptionRateLimitError(int code, String string) {
		super(code, string);
	}
	
	TwitExceptionRateLimitError(int code, String string, String remain, String limit, long reset) {
		super(code, string);
		this.remain = remain;
		this.limit = limit;
		this.reset = reset;		
	}
}

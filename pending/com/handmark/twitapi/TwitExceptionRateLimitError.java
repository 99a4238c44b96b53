/*
 * A protocol error that also carries rate-limit details: remain and limit as strings, and reset as
 * a long. The two-argument constructor leaves these null and zero.
 */
package com.handmark.twitapi;

public class TwitExceptionRateLimitError extends TwitExceptionProtocolError
{	
	public String remain;
	public String limit;
	public long reset;

	TwitExceptionRateLimitError(int http_code, String msg, String remain,
			String limit, long reset) {
		super(http_code, msg);
		this.remain = remain;
		this.limit = limit;
		this.reset = reset;
	}

	TwitExceptionRateLimitError(int http_code, String msg) {
		super(http_code, msg);
	}

	private static final long serialVersionUID = 1L;
}

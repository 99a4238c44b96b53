/*
 * Holds the rate-limit limit and remain values as strings, plus reset as a long.
 */
package com.handmark.twitapi;

class RateLimitInfo {
	String limit;
	String remain;
	long reset;
}

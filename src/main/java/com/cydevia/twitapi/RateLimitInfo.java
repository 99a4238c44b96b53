/*
 * Rate limit values: limit and remain as strings, reset as a long.
 */
package com.cydevia.twitapi;

class RateLimitInfo {
	String limit;
	String remain;
	long reset;
}

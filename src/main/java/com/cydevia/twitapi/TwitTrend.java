/*
 * A trend's name and its URL.
 */
package com.cydevia.twitapi;

public final class TwitTrend {
	public String name;	
	public String url;
}

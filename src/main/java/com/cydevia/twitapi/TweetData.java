/*
 * Wraps a TwitStatus with three int fields that start at zero.
 */
package com.cydevia.twitapi;

public class TweetData {
	public TwitStatus twit;
	public int original_position;
	public int zip_count;
	public int status;
}

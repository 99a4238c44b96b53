/*
 * Plain holder pairing a TwitStatus with integer status, original_position and zip_count fields.
 */
package com.handmark.twitapi;

public class TweetData {

	public int status;
	
	public int original_position;

	public TwitStatus twit;
	
	public int zip_count;
}

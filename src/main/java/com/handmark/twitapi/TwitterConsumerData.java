/*
 * Holds the consumer key, secret and callback URL that OAuth reads for signing and for the
 * oauth_callback parameter; the constructor overwrites the empty defaults.
 */
package com.handmark.twitapi;

public class TwitterConsumerData {
	public String key = "";
	public String secret = "";
	public String success_url = "";
	
	public TwitterConsumerData(String consumerKey, String consumerSecret, String success_url) {
		this.key = consumerKey;
		this.secret = consumerSecret;
		this.success_url = success_url;
	}
}

/*
 * Consumer key, secret and callback URL; OAuth signs with the secret and sends the callback.
 */
package com.cydevia.twitapi;

public class TwitterConsumerData {

	public String key;
	public String secret;
	public String success_url;
	
	public TwitterConsumerData(String k, String s, String callback) {
		key = k;
		secret = s;
		success_url = callback;
	}
}

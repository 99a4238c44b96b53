/*
 * Holds one stored account: its OAuth token pair, its user and a text OAuth flag.
 */
package com.handmark.tweetcaster.data;

import com.cydevia.twitapi.TwitUser;

public class Account
{
	public String is_oauth ="false";
	public String oauthToken;
	public String oauthSecret;
	
	public TwitUser user;
}

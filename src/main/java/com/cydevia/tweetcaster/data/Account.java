/*
 * Plain record of one account's OAuth token, secret, user and flag.
 */
package com.cydevia.tweetcaster.data;

import com.cydevia.twitapi.TwitUser;

public class Account {
	
	public String oauthToken;
	public String oauthSecret;
	public TwitUser user;
	public String is_oauth = "false";
	
}

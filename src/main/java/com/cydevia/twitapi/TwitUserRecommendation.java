/*
 * A user entry paired with a token string.
 */
package com.cydevia.twitapi;

public final class TwitUserRecommendation 
extends TwitObject {
	public TwitUser user;
	public String token;
}

/*
 * Pairs a TwitUser with a token string, plus the id inherited from TwitObject.
 */
package com.handmark.twitapi;

public final class TwitUserRecommendation extends TwitObject{
   public String token;
   public TwitUser user;
}

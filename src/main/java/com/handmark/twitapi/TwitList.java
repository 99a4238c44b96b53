/*
 * Describes one list: its names, slug, mode and description, counts kept as strings, a uri and a
 * TwitUser.
 */
package com.handmark.twitapi;

public final class TwitList extends TwitObject{
   public String name;
   public String full_name;
   public String slug;
   public String mode;
   public String description;
   public String subscriber_count;
   public String member_count;
   public String uri;
   public TwitUser user;
}

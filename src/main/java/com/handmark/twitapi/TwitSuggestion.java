/*
 * Suggestion entry holding a name and a slug string.
 */
package com.handmark.twitapi;

public final class TwitSuggestion{   
   public String name;
   public String slug;
}

/*
 * Saved search entry holding a name and a query string, with the inherited id.
 */
package com.handmark.twitapi;

public final class TwitSavedSearch extends TwitObject{   
   public String name;
   public String query;
}

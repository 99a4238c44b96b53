/*
 * Wraps a single TwitStatus as its value, with the id inherited from TwitObject.
 */
package com.handmark.twitapi;

public final class RelatedResult extends TwitObject{   
   public TwitStatus value;   
}

/*
 * Holds a list of RelatedResult entries, plus the id inherited from TwitObject.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class RelatedObject extends TwitObject{   
   public ArrayList<RelatedResult> results;   
}

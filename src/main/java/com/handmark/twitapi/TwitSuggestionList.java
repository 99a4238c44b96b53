/*
 * Wraps the list of TwitSuggestion entries.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitSuggestionList{
   public ArrayList<TwitSuggestion> suggestions;
}

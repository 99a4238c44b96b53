/*
 * Wrapper holding the list of suggestion categories.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitSuggestionList 
{
	public ArrayList<TwitSuggestion> suggestions;
}

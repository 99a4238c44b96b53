/*
 * A suggestion category, with its name and slug.
 */
package com.cydevia.twitapi;

public final class TwitSuggestion {
	public String name;
	public String slug;
}

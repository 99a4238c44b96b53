/*
 * A saved search, with its id from TwitObject, a name and a query.
 */
package com.cydevia.twitapi;

public final class TwitSavedSearch 
extends TwitObject  
{
	public String name;
	public String query;
}

/*
 * A named list with its owner, counts, URI and mode; the counts are strings.
 */
package com.cydevia.twitapi;

public final class TwitList
extends TwitObject  
{
	public String name;
	public String full_name;
	public String slug;
	public String description;
	public String subscriber_count;
	public String member_count;
	public String uri;
	public String mode;
	public TwitUser user;
}

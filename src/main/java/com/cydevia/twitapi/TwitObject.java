/*
 * Base class for objects with a string id, such as statuses, users and lists.
 */
package com.cydevia.twitapi;

public class TwitObject
{
	public String id;
}

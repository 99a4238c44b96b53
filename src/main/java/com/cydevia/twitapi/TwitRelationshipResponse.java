/*
 * Relationship result: target holds followed_by as a string, and source has no fields.
 */
package com.cydevia.twitapi;

public class TwitRelationshipResponse
{
	public TwitRelationship relationship;
	public static final class TwitRelationship
	{
		public TwitTarget target;
		public TwitSource source;
		public static final class TwitTarget
		{
			public String followed_by;
		}
		public static final class TwitSource
		{
		}
	}	
}

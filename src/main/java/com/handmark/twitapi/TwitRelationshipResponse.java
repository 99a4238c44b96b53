/*
 * Nested holder for a relationship. The source part has no fields, and the target part holds only
 * a followed_by string.
 */
package com.handmark.twitapi;

public class TwitRelationshipResponse {
	public TwitRelationship relationship;
	
	public static final class TwitRelationship 
	{
		public TwitSource source;
		public TwitTarget target;
		
		public static final class TwitSource 
		{
		}
		
		public static final class TwitTarget
		{
			public String followed_by;
		}
	}
}

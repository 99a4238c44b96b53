/*
 * Status record with reply fields, counts and flags kept as strings, plus the author, an optional
 * nested retweeted_status, geo data and two entity sets. The nested types describe URL entities
 * with short and expanded forms, media entities with optional video variants, and the container
 * grouping both lists.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitStatus extends TwitObject
{		
	public static class TwitUrl
	{
		public String url;
		public String expanded_url;
	}

	public static class TwitMedia
	{
		public String type;
		public String media_url;
		public String url;
		public String expanded_url;
		
		public VideoInfo video_info;
	}
	
	public static class TwitEntities
	{
		public ArrayList<TwitUrl> urls;
		public ArrayList<TwitMedia> media;
	}
	
	public String created_at;
	public String in_reply_to_screen_name;
	public String in_reply_to_status_id;
	public String in_reply_to_user_id;	
	public TwitEntities entities;
	public TwitEntities extended_entities;	
	public String retweet_count;
	public String source;
	public String text;
	public String truncated;
	public String favorited;
	public String retweeted;
	public TwitUser user;
	/**
	 * Non-null for retweets; the list code then replaces this status's text with the nested
	 * status's expanded text.
	 */
	public TwitStatus retweeted_status;
	public TwitGeo geo;
	
	public static class VideoInfo {
		public ArrayList<VideoVariant> variants;
	}
	
	public static class VideoVariant {
		public String content_type;
		public String url;
	}
}

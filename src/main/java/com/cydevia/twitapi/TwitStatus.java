/*
 * Holds one status with its author, an optional retweeted status, and link and media entities.
 * Counts and flags are kept as strings.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitStatus
extends TwitObject
{
	public static class VideoVariant
	{
		public String content_type;
		public String url;
	}
	
	/**
	 * Lists the video variants, each given as a content type and a URL.
	 */
	public static class VideoInfo
	{
		public ArrayList<VideoVariant> variants;
	}
	
	public static class TwitMedia
	{
		public String url;
		public String expanded_url;
		public String media_url;
		public String type;
		public VideoInfo video_info;
	}

	public static class TwitUrl
	{
		public String expanded_url;
		public String url;
	}

	public static class TwitEntities
	{
		public ArrayList<TwitMedia> media;
		public ArrayList<TwitUrl> urls;
	}

	public String created_at;
	public String retweet_count;
	public String retweeted;
	public String text;
	public String source;
	public String truncated;
	public String in_reply_to_status_id;
	public String in_reply_to_user_id;
	public String in_reply_to_screen_name;
	public String favorited;
	public TwitUser user;
	public TwitGeo geo;
	public TwitStatus retweeted_status;
	public TwitEntities entities;
	/**
	 * Has the same shape as entities, but the list code in TwitServiceSport expands text from
	 * entities only.
	 */
	public TwitEntities extended_entities;
}

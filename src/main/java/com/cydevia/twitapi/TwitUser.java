/*
 * Profile data for one account, with its counts, flags and colours all stored as strings.
 */
package com.cydevia.twitapi;

public final class TwitUser
extends TwitObject
{
	public String location;
	public String statuses_count;
	public String name;
	public String followers_count;
	public String profile_link_color;
	public String url;
	public String notifications;
	public String friends_count;
	public String profile_background_color;
	public String profile_image_url;
	public String profile_background_image_url;
	public String following;
	public String utc_offset;
	/**
	 * The trailing underscore is needed because protected is a reserved word in Java.
	 */
	public String protected_;
	public String verified;
	public String profile_background_tile;
	public String profile_sidebar_fill_color;
	public String description;
	public String time_zone;
	public String listed_count;
	public String geo_enabled;
	public String favourites_count;
	public String profile_text_color;
	public String created_at;
	public String profile_sidebar_border_color;
	public String screen_name;
}

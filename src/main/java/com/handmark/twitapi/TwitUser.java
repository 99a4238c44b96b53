/*
 * User profile record in which every field, counts and flags included, is kept as a string, so
 * readers must parse numeric or boolean meaning themselves. It adds screen name, name,
 * description, location, profile colors and images, time zone and creation data to the inherited
 * id.
 */
package com.handmark.twitapi;

public final class TwitUser extends TwitObject {
	public String screen_name;
	public String name;
	public String description;
	public String location;
	public String url;
	public String profile_background_color;
	public String profile_background_image_url;

	public String profile_text_color;
	public String profile_sidebar_fill_color;
	public String profile_sidebar_border_color;
	public String profile_link_color;

	public String profile_background_tile;

	public String created_at;
	public String utc_offset;

	public String time_zone;
	public String following;

	public String notifications;
	public String verified;
	public String geo_enabled;

	public String followers_count;
	public String friends_count;
	public String favourites_count;
	public String statuses_count;
	/**
	 * The trailing underscore is needed because protected is a Java keyword and cannot name a
	 * field.
	 */
	public String protected_;

	public String listed_count;

	public String profile_image_url;
}

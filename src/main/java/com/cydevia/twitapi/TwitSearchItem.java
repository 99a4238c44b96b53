/*
 * One search hit with sender, recipient, text, geo and the entities that search() uses to expand
 * text.
 */
package com.cydevia.twitapi;

public final class TwitSearchItem 
extends TwitObject  
{
	public String created_at;
	public String from_user;
	public String from_user_id;
	public String to_user;
	public String to_user_id;
	public String text;
	public String source;
	public String profile_image_url;
	public String iso_language_code;
	public TwitGeo geo;
	public TwitStatus.TwitEntities entities;
}

/*
 * One search result holding text, sender and recipient names and ids, language code, source and
 * image URL strings, plus TwitStatus entities and TwitGeo. The search code rewrites text and
 * source after loading.
 */
package com.handmark.twitapi;

public final class TwitSearchItem extends TwitObject
{
	public String text;
	public String to_user_id;
	public String to_user;
	public String from_user;
	public String from_user_id;
	public String iso_language_code;
	public String source;
	public String profile_image_url;
	public String created_at;	
	public TwitStatus.TwitEntities entities; 
	public TwitGeo geo;
}

/*
 * Message record with sender and recipient ids, screen names and TwitUser objects, plus created_at
 * and text strings.
 */
package com.handmark.twitapi;

public class TwitMessage extends TwitObject {   
	public String recipient_id;
	public String sender_id;	
	public String recipient_screen_name;
	public String sender_screen_name;
	
	public TwitUser recipient;
	public TwitUser sender;
	
	public String created_at;
	public String text;
}

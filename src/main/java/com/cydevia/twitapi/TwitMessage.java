/*
 * A direct message with the sender's and recipient's ids, screen names and user objects.
 */
package com.cydevia.twitapi;

public class TwitMessage 
extends TwitObject
{
	public String created_at;
	public String recipient_id;
	public String sender_id;
	public String recipient_screen_name;
	public String sender_screen_name;
	public String text;
	public TwitUser recipient;
	public TwitUser sender;
}

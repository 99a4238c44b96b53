/*
 * One error entry, holding a code and a message as strings.
 */
package com.cydevia.twitapi;

public class TwitError {
	public String code;
	public String message;	
}

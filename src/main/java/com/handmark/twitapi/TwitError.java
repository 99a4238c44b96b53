/*
 * Plain record of one error's message and code, both kept as strings.
 */
package com.handmark.twitapi;

public class TwitError {
	public String message;
	public String code;
}

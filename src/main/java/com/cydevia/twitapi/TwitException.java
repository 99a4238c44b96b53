/*
 * Checked base exception whose wrapping constructor keeps the cause and copies its message.
 */
package com.cydevia.twitapi;

public class TwitException
extends Exception
{
	TwitException(String msg) {
		super(msg);
	}
	
	TwitException(Exception e) {
		super(e.getMessage(), e);
	}
}

/*
 * Checked base exception, built inside this package from a message or by wrapping another
 * exception, keeping its message and cause.
 */
package com.handmark.twitapi;

public class TwitException extends Exception {
	TwitException(String string_msg) {
		super(string_msg);
	}
	
	TwitException(Exception ex) {
		super(ex.getMessage(), ex);
	}
}

/*
 * Holds a list of TwitError entries plus single error and request strings.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public class TwitErrors
{
	public ArrayList<TwitError> errors;
	public String error;
	public String request;
}

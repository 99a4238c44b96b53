/*
 * Error response holding the request, a single error string and a list of errors.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public class TwitErrors {
	public String request;
	public String	error;
	public ArrayList<TwitError> errors;
}

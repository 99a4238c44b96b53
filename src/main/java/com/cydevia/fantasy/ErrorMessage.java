/*
 * Wraps the list of error entries stored under an "exceptions" key. Without that key, the list
 * stays empty rather than null.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessage {

	public ArrayList<ErrorException> exceptions = new ArrayList<ErrorException>();
	
	public static ErrorMessage parse (JSONObject json) throws JSONException {
		ErrorMessage message = new ErrorMessage();
		
		if (json.has("exceptions")) {
			message.exceptions = ErrorException.parseExceptions(json.getJSONArray("exceptions"));
		}
		
		return message;
	}
}

/*
 * Holds the type and message of one server error entry, and turns a JSON array of such entries
 * into a list.
 */
package com.cydevia.fantasy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorException {
	
	public String type;
	public String msg;
	
	/**
	 * Both msg and type are required. getString throws JSONException if either is missing, and
	 * that aborts the whole array parse.
	 */
	public static ErrorException parse(JSONObject json) throws JSONException {
		ErrorException exception = new ErrorException();
		
		exception.msg = json.getString("msg");
		exception.type = json.getString("type");
		
		return exception;
	}
	
	/**
	 * A null array gives null rather than an empty list. Elements that are not JSON objects are
	 * skipped.
	 */
	public static ArrayList<ErrorException> parseExceptions(JSONArray json) throws JSONException {
		ArrayList<ErrorException> exceptions = null;
		if (json == null) {
			return exceptions;
		}
		exceptions =  new ArrayList<ErrorException>();
		
		for (int i = 0; i < json.length(); i++) {
			if (json.get(i) instanceof JSONObject) {
				ErrorException exception = ErrorException.parse((JSONObject)json.get(i));
				if (exception != null) {
					exceptions.add(exception);
				}
			}
		}
		
		return exceptions;
	}
}

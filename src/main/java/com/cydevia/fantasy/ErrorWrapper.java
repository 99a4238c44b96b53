/*
 * Parses an error envelope: an optional "msg" object becomes an ErrorMessage and an optional
 * "code" is kept as text. A missing key leaves its field null.
 */
package com.cydevia.fantasy;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorWrapper {

	public ErrorMessage errorMsg;
	public String code;
	
	public static ErrorWrapper parse(JSONObject json) throws JSONException {
		ErrorWrapper wrapper = new ErrorWrapper();
		
		
		if (json.has("msg")) {
			wrapper.errorMsg = ErrorMessage.parse(json.getJSONObject("msg"));
		}

		if (json.has("code")) {
			wrapper.code = json.getString("code");	
		}		
		
		return wrapper;
	}
}

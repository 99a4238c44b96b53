/*
 * Holds a warning's numeric code, type and message, each bound by Gson to the JSON key of the same
 * name.
 */
package com.handmark.data.primpy;

import com.google.gson.annotations.SerializedName;

public class Warning {

	@SerializedName("code")
	public Integer code;
	@SerializedName("type")
	public String type;
	@SerializedName("message")
	public String message;
	
	public Warning(){}
	
}

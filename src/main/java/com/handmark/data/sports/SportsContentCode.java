/*
 * Holds a content code as two properties, its type and its name, read from XML attributes or a
 * parcel.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsContentCode extends SportsObject {

	public SportsContentCode(Attributes atts) {
		if (atts != null) {
			setProperty(code_type, atts.getValue(code_type));
			setProperty(code_name, atts.getValue(code_name));
		}
	}

	public SportsContentCode(Parcel in) {
		super(in);
	}
	
	public String getType() {
		return getPropertyValue(code_type);
	}
	
	public String getValue() { 
		return getPropertyValue(code_name);
	}
	
	/**
	 * Shared between XML attribute names and property keys.
	 */
	protected static final String code_type = "code-type";
	protected static final String code_name = "code-name";
}

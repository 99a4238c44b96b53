package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.utils.Utils;

import org.xml.sax.Attributes;

/////////////////////////////////////////////////////////////////////////////
// This class is for storing information received from the COMEIN HTTP server.
// Sample comein xml tag is as follow.  (Provide each property as method)
//  <rank average="6.6452" competition-code="henkel-cup" competition-name="Henkel Cup"
// competition-scope="NATIONAL" issuer="a" rank="0"/>

/////////////////////////////////////////////////////////////////////////////

public class SportsRank extends SportsObject {

	/**
	 * Log tag returned through TAG() for the base class.
	 */
	private static final String TAG = "SportsRank";
	@Override
	protected String TAG() {
		return TAG;
	}
	
	/**
	 * Builds a rank from XML attributes, as in the sample tag above.
	 */
	public SportsRank(Attributes atts) {
		super(atts);
		// A rank value of "0" is removed, so the property then reads as absent rather than as a
		// zero rank.
		if (getPropertyValue(value).equals("0"))
			properties.remove(value);
	}

	public SportsRank(Parcel parcel) {
		super(parcel);
	}

	
	public static final String value = "value";
	public static final String value_previous = "value-previous";
	public static final String votes = "votes";
	public static final String issuer = "issuer";
	public static final String first_place = "first-place";
	public static final String average = "average";
	// competition-name
	// competition-code
	// competition-scope

	public int getValue() {
		// The value goes through Utils.ParseInteger, whatever the stored text.
		return Utils.ParseInteger(getPropertyValue(value));
	}

	public int getValuePrevious() {
		return Utils.ParseInteger(getPropertyValue(value_previous));
	}

	public String getCompetitionScope() {
		return getPropertyValue("competition-scope");
	}

	public String getIssuer() {
		return getPropertyValue(issuer);
	}

}

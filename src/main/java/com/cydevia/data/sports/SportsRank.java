/*
 * Reads a ranking record from SAX attributes or a Parcel and exposes its properties through typed
 * getters, most of them public. A "value" attribute of "0" is dropped at construction, so such a
 * rank reads as having no value. The numeric getters parse the stored strings with
 * Utils.ParseInteger.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.utils.Utils;

import org.xml.sax.Attributes;

public class SportsRank extends SportsObject
{
	private static final String TAG = "SportsRank";
	
	//Properties
	public static final String value = "value";
	public static final String issuer = "issuer";
	public static final String value_previous = "value-previous";
	public static final String votes = "votes";
	public static final String average = "average";
	public static final String first_place = "first-place";

	@Override
	protected String TAG() {
		return TAG;
	}	
	
	
	public SportsRank(final Attributes atts)
	{
		super(atts);
		
		// getPropertyValue returns "" when the property is absent, so the check cannot fail on
		// null. The map is only touched when "0" was actually stored, which means it already
		// exists.
		if(getPropertyValue(value).equals("0"))
			properties.remove(value);
		
	}
	
	//////////////////////////////////////////////////////////////////////
	/////////////////////// Parcelable					//
	//////////////////////////////////////////////////////////////////////
 	public SportsRank(Parcel in)
 	{
 		// Reads the ID and properties exactly as the base class wrote them.
 		super(in);
 	}
 	
 	public int getValue() {
 		// After a "0" was removed at construction, this parses "".
 		return Utils.ParseInteger(getPropertyValue(value));
 	}
 	public int getValuePrevious() {
 		return Utils.ParseInteger(getPropertyValue(value_previous));
 	}	

 	String getCompetitionScope() {
 		return getPropertyValue("competition-scope");
 	}
 	String getIssuer() {
 		return getPropertyValue(issuer);
 	}	
 	public String getVotes() {
 		return getPropertyValue(votes);
 	}	
 	public String getAverage() {
 		return getPropertyValue(average);
 	}
 	public String getFirstPlace() {
 		return getPropertyValue(first_place);
 	}	
}

package com.handmark.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

/**
 * A rating type and value pair taken from the rating-type and rating-value attributes.
 */
public class SportsRating implements IWriteParcelable {

	//@ Constructor
	
	public SportsRating(Attributes atts) {
		// With null attributes both fields stay null; otherwise a missing attribute becomes ""
		// rather than null.
		if (atts != null) {
			//@ Attributes for a SportsRating...
			mType = atts.getValue("rating-type");
			if (mType == null) {
				mType = "";
			}
			
			mValue = atts.getValue("rating-value");
			if (mValue == null) {
				mValue = "";
			}
		}
	}
	
	/**
	 * The read order, type then value, must match writeToParcel.
	 */
	public SportsRating(Parcel parcel) {
		// Need to read in the values in the same order
		// that they were written in <code>writeToParcel</code> below
		mType = parcel.readString();
		mValue = parcel.readString();
	}
	
	//@ Standard getters
	
	public String getType() {
		return mType;
	}
	
	public String getValue() {
		return mValue;
	}

	//@ IWriteParcelable
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Flags aren't used in this case
		dest.writeString(mType);
		dest.writeString(mValue);
	}
	
	//@ Member Variables
	
	private String mType;
	private String mValue;
}

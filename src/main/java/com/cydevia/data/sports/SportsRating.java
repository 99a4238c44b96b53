/*
 * Holds a rating's type and value as two strings, read either from the rating-type and
 * rating-value attributes or from a Parcel in the order writeToParcel writes them.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsRating implements IWriteParcelable{

	private String mType;
	private String mValue;
	
	/**
	 * Missing attributes become empty strings; with null attrs, both fields stay null.
	 */
	public SportsRating(Attributes attrs) {
		if(attrs != null){
			mType = attrs.getValue("rating-type");
			if(mType == null){
				mType = "";
			}
			
			mValue = attrs.getValue("rating-value");
			if(mValue == null){
				mValue = "";
			}
		}
	}
	
	public SportsRating(Parcel parcel){
		mType = parcel.readString();
		mValue = parcel.readString();
	}
	
	public String getType() {
		return mType;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mType);
		dest.writeString(mValue);
	}

}

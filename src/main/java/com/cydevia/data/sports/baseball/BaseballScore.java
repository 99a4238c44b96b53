/*
 * A baseball action, built from XML attributes or a Parcel, that reports the fixed type 40 and
 * takes its description from the comment property.
 */
package com.cydevia.data.sports.baseball;

import android.os.Parcel;

import com.cydevia.data.sports.SportsAction;

import org.xml.sax.Attributes;

public class BaseballScore extends SportsAction {
	public BaseballScore(Attributes attributes) {
		super(attributes);
	}

	public BaseballScore(Parcel parcel) {
		super(parcel);
	}

	@Override
	public int getActionType() {
		return 40;
	}

	@Override
	public String getActionDesc() {
		return getPropertyValue("comment");
	}
}

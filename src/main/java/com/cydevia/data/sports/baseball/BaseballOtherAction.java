/*
 * A baseball action, built from XML attributes or a Parcel, that reports the fixed type 41 and
 * takes its description from the comment property.
 */
package com.cydevia.data.sports.baseball;

import android.os.Parcel;

import com.cydevia.data.sports.SportsAction;

import org.xml.sax.Attributes;

public class BaseballOtherAction extends SportsAction {
	public BaseballOtherAction(Attributes attributes) {
		super(attributes);
	}

	public BaseballOtherAction(Parcel parcel) {
		super(parcel);
	}

	@Override
	public int getActionType() {
		return 41;
	}

	@Override
	public String getActionDesc() {
		return getPropertyValue("comment");
	}
}

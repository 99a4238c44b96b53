/*
 * A sports action built from XML attributes or a Parcel whose type code is fixed and whose
 * description is its "comment" property.
 */
package com.handmark.data.sports.baseball;

import android.os.Parcel;

import com.handmark.data.sports.SportsAction;

import org.xml.sax.Attributes;

public class BaseballScore extends SportsAction {

	public BaseballScore(Attributes atts) {
		super(atts);
	}

    public BaseballScore(Parcel p) {
    	super(p);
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

/*
 * A sports action built from XML attributes or a Parcel that reports a fixed type code and uses
 * its "comment" property as its description.
 */
package com.handmark.data.sports.baseball;

import android.os.Parcel;

import com.handmark.data.sports.SportsAction;

import org.xml.sax.Attributes;

public class BaseballOtherAction extends SportsAction {

	public BaseballOtherAction(Attributes atts) {
		super(atts);
	}

    public BaseballOtherAction(Parcel p) {
    	super(p);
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

/*
 * Golf event type that passes its sport code, attributes or parcel straight to SportsEvent and
 * adds nothing of its own.
 */
package com.handmark.data.sports.pga;

import android.os.Parcel;

import com.handmark.data.sports.SportsEvent;

import org.xml.sax.Attributes;

public class PgaEvent extends SportsEvent 
{
	public PgaEvent(final int sportcode)
	{
		super (sportcode);
	}
	
	public PgaEvent(Parcel in) {
		super(in);
	}
	
	public PgaEvent(int sportcode, Attributes atts){
		super(sportcode,atts);
	}
}

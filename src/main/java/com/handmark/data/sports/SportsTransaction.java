package com.handmark.data.sports;

import org.xml.sax.Attributes;

/**
 * mPlayer is never set by the constructor and starts null.
 */
public class SportsTransaction extends SportsObject {

	public SportsTransaction(Attributes atts) {
		super(atts);
	}
	
	//
	// Temporary variable for use by the UI.
	// Just add a variable here. no need for more accessors for this transient value.
	//
	public Player mPlayer;
}

/*
 * A Participant built from SAX attributes whose getParticipantType always returns 13.
 */
package com.handmark.data.sports;

import org.xml.sax.Attributes;

public class ActionParticipant extends Participant {

	public ActionParticipant(Attributes atts) {
		super(atts);
	}
	
	@Override
	public int getParticipantType(){ return 13; }
	
}

/*
 * A Participant whose fields the superclass builds from SAX attributes. It reports the action type
 * code, 13.
 */
package com.cydevia.data.sports;

import org.xml.sax.Attributes;

public class ActionParticipant extends Participant {

	public ActionParticipant(Attributes attr) {
		super(attr);
	}

	@Override
	public int getParticipantType() {
		return Participant.PARTICIPANT_ACTION;
	}

}

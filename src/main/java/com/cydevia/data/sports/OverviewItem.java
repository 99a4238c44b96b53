/*
 * A sports object that groups a list of events with one participant. The list starts empty and the
 * participant starts null.
 */
package com.cydevia.data.sports;

import java.util.ArrayList;

public class OverviewItem extends SportsObject {

	public ArrayList<SportsEvent> mEventsList = new ArrayList<SportsEvent>();
	public Participant mParticipant;
	
	public OverviewItem() {
		
	}
}

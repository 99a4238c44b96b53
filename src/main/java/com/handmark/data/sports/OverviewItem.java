/*
 * Extends SportsObject with a public participant and a public list of sports events.
 */
package com.handmark.data.sports;

import java.util.ArrayList;

public class OverviewItem extends SportsObject {
	public Participant mParticipant;
	public ArrayList<SportsEvent> mEventsList = new ArrayList<SportsEvent>();
}

/*
 * Holds a soccer match as string properties: period, elapsed minutes and extra time come from XML
 * attributes, and a match clock is formatted from them. Each added action gets the next id from a
 * per-event counter. A substitution (type 3) is split into a leaving action and an entering
 * action, which are stored before the substitution itself.
 */
package com.handmark.data.sports.soccer;

import android.os.Parcel;

import com.handmark.data.sports.PlayByPlayAction;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;

import org.xml.sax.Attributes;

public class SoccerEvent extends SportsEvent {
	private static final String period_value = "period-value";
	private static final String minutes_elapsed = "minutes-elapsed";
	private static final String period_extra_time_elapsed = "period-extra-time-elapsed";
	private static final String group = "group";
	private static final String round = "round";
	
	private int mNextSoccerActionId = 0;
	
	public SoccerEvent(int sportcode) {
		super(sportcode);
		// The number of regulation periods is looked up from the league code and stored as a
		// string property.
		setProperty("regulation-periods", "" + SportsEvent.getRegulationPeriodsByLeague(mSportCode));
	}

	public SoccerEvent(int sportcode, Attributes atts) {
		super(sportcode, atts);
		setProperty("regulation-periods", "" + SportsEvent.getRegulationPeriodsByLeague(mSportCode));
	}

	public SoccerEvent(Parcel in) {
		super(in);
	}
	
	/**
	 * Copies the three clock attributes from the XML element into properties under the same names.
	 */
	public void parseSoccerMetadata(Attributes atts){
		setProperty(period_value, atts.getValue(period_value));
		setProperty(minutes_elapsed, atts.getValue(minutes_elapsed));
		setProperty(period_extra_time_elapsed, atts.getValue(period_extra_time_elapsed));
	}
	
	
	@Override
	public String getPeriod() {
		return getPropertyValue(period_value);
	}
	
	/**
	 * Builds the clock label, for example minutes "90" with extra "3" gives "90' +3", and an empty
	 * extra value gives "90'".
	 */
	public String getMinutesElapsed() {
		String xtra = getExtraTimeElapsed();
		if(xtra.length() > 0) {
			return getPropertyValue(minutes_elapsed) + "' +" + xtra;
		}
		return getPropertyValue(minutes_elapsed) + "'";
	}
	
	public String getExtraTimeElapsed(){
		return getPropertyValue(period_extra_time_elapsed);
	}
	
	/**
	 * Group and round are read here but never set by this class.
	 */
	public String getGroup(){
		return getPropertyValue(group);
	}
	
	public String getRound(){
		return getPropertyValue(round);
	}
	
	@Override
	public void addEventAction(SportsAction action) {
    	// A null action is ignored and uses up no id.
    	if (action != null) {
    		action.setProperty("id", "" + mNextSoccerActionId);
    		
    		mNextSoccerActionId++;
    		
    		// A substitution is also recorded as a player leaving (5) and a player entering (4)
    		if (action.getActionType() == 3) {
    			PlayByPlayAction outAction = new PlayByPlayAction((Attributes) null, 5);
    			outAction.setProperty("team-idref", action.getPropertyValue("team-idref"));
    			outAction.setProperty("minutes-elapsed", action.getPropertyValue("minutes-elapsed"));
    			outAction.setProperty("period-value", action.getPropertyValue("period-value"));
    			// The substitution's original-person fields become the player fields of the
    			// leaving action, and the replacing-person fields fill the entering action.
    			outAction.setProperty("player-full", action.getPropertyValue("person-original-full"));
    			outAction.setProperty("player-idref", action.getPropertyValue("person-original-idref"));
    			outAction.setProperty("id", "" + mNextSoccerActionId);
            	
        		mNextSoccerActionId++;
        		
    			super.addEventAction(outAction);

    			PlayByPlayAction inAction = new PlayByPlayAction((Attributes) null, 4);
    			inAction.setProperty("team-idref", action.getPropertyValue("team-idref"));
    			inAction.setProperty("minutes-elapsed", action.getPropertyValue("minutes-elapsed"));
    			inAction.setProperty("period-value", action.getPropertyValue("period-value"));
    			inAction.setProperty("player-full", action.getPropertyValue("person-replacing-full"));
    			inAction.setProperty("player-idref", action.getPropertyValue("person-replacing-idref"));
    			inAction.setProperty("id", "" + mNextSoccerActionId);
            	
        		mNextSoccerActionId++;

        		super.addEventAction(inAction);

    		}

    		super.addEventAction(action);
    	}
	}	
}

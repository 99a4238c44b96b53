package com.cydevia.data.sports.soccer;

import android.os.Parcel;

import com.cydevia.data.sports.PlayByPlayAction;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsEvent;

import org.xml.sax.Attributes;

/**
 * Container for information about a single soccer event.
 */
public class SoccerEvent extends SportsEvent {
	
	// XML attribute names
	private static final String period_value                   = "period-value";  
	private static final String minutes_elapsed                = "minutes-elapsed";
    private static final String period_extra_time_elapsed      = "period-extra-time-elapsed";
    private static final String group                          = "group";
    private static final String round                          = "round";

    private int mNextSoccerActionId = 0;
	
	public SoccerEvent(int sportType) {
		super(sportType);
	}
	
	public SoccerEvent(int sportType, Attributes attributes) {
		super(sportType, attributes);
	}
	
	public SoccerEvent(Parcel in) {
		super(in);
	}
	
	public void parseSoccerMetadata(Attributes attributes)
	{
		setProperty(period_value,     attributes.getValue(period_value));
        setProperty(minutes_elapsed,  attributes.getValue(minutes_elapsed));
        setProperty(period_extra_time_elapsed, attributes.getValue(period_extra_time_elapsed));
	}

    /**
     * @return the period value associated with this SoccerEvent
     */
    @Override
    public String getPeriod() {
        return getPropertyValue(period_value);
    }

    /**
     * @return the minutes elapsed value associated with this SoccerEvent
     */
    public String getMinutesElapsed() {

        // Gives "45' +2" when minutes-elapsed is "45" and extra time is "2", and "45'" when extra
        // time is empty. The extra-time value must not be null, since length() is called on it.
        String extraeTime = getExtraTimeElapsed();
        if(extraeTime.length() > 0) {
            return getPropertyValue(minutes_elapsed) + "' +" + extraeTime;
        } else {
            return getPropertyValue(minutes_elapsed) + "'";
        }

    }

    /**
     * @return the extra time elapsed value associated with this SoccerEvent
     */
    public String getExtraTimeElapsed()
    {
        return getPropertyValue(period_extra_time_elapsed);
    }

    /**
     * @return the group value associated with this SoccerEvent
     */
    public String getGroup() {
        return getPropertyValue(group);
    }

    /**
     * @return the round value associated with this SoccerEvent
     */
    public String getRound() {
        return getPropertyValue(round);
    }
	
	/*
	 * MARK: Full update list access
	 */

    @Override
    public void addEventAction(SportsAction action) {
        // A null action is ignored and uses up no id.
        if(action == null) return;

        // Ids are per-event sequential counters stored as decimal strings, assigned before the
        // substitution check so the substitution takes the lowest of its three ids.
        action.setProperty("id", ""+mNextSoccerActionId);
        mNextSoccerActionId++;

        // A substitution (action type 3) also adds separate plays for the
        // player going off and the player coming on.

        if (action.getActionType() == SportsAction.ACTION_SOCCER_SUBSTITUTION) {

            // Play for the player being replaced going off (action type 5).

            PlayByPlayAction offAction = new PlayByPlayAction((Attributes) null, SportsAction.ACTION_SOCCER_SUBSTITUTION_OUT);
            // The off play copies the substitution's team, minute and period, and takes its player
            // from the person-original fields.
            offAction.setProperty("team-idref",        action.getPropertyValue("team-idref"));
            offAction.setProperty("minutes-elapsed",   action.getPropertyValue("minutes-elapsed"));
            offAction.setProperty("period-value",      action.getPropertyValue("period-value"));
            offAction.setProperty("player-full",       action.getPropertyValue("person-original-full"));
            offAction.setProperty("player-idref",      action.getPropertyValue("person-original-idref"));

            // Derived plays take the next ids after the substitution's own.
            offAction.setProperty("id", ""+mNextSoccerActionId);
            mNextSoccerActionId++;
            super.addEventAction(offAction);

            // Play for the replacing player coming on (action type 4).

            PlayByPlayAction onAction = new PlayByPlayAction((Attributes) null, SportsAction.ACTION_SOCCER_SUBSTITUTION_IN);
            onAction.setProperty("team-idref",        action.getPropertyValue("team-idref"));
            onAction.setProperty("minutes-elapsed",   action.getPropertyValue("minutes-elapsed"));
            onAction.setProperty("period-value",      action.getPropertyValue("period-value"));
            onAction.setProperty("player-full",       action.getPropertyValue("person-replacing-full"));
            onAction.setProperty("player-idref",      action.getPropertyValue("person-replacing-idref"));

            onAction.setProperty("id", ""+mNextSoccerActionId);
            mNextSoccerActionId++;
            super.addEventAction(onAction);
        }

        // The substitution itself is added after its two derived plays. With the counter at 7, it
        // gets "7", the off play "8" and the on play "9", and they are added in the order 8, 9, 7.
        super.addEventAction(action);
    }

}

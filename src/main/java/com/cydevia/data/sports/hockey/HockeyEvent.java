/*
 * Adds hockey live-game data to SportsEvent. The no-argument and Attributes constructors pass
 * sport code 2 to the superclass, while the Parcel constructor leaves restoring everything to the
 * superclass. parseHockeyMetadata copies nine attributes, covering period, possession, power play
 * and score, into the event's properties.
 */
package com.cydevia.data.sports.hockey;

import android.os.Parcel;

import com.cydevia.data.sports.SportsEvent;

import org.xml.sax.Attributes;

public class HockeyEvent extends SportsEvent
{
	private static final String period_value = "period-value";
	private static final String period_time_remaining = "period-time-remaining";
	private static final String period_time_elapsed = "period-time-elapsed";
	private static final String team_in_possession_idref = "team-in-possession-idref";
	private static final String power_play_time_remaining = "power-play-time-remaining";
	private static final String power_play_team_idref = "power-play-team-idref";
	private static final String power_play_player_advantage = "power-play-player-advantage";
	private static final String score_team = "score-team";
	private static final String score_team_opposing = "score-team-opposing";

	public HockeyEvent()
	{
		super(2);
	}

	public HockeyEvent(Attributes attributes)
	{
		super(2, attributes);
	}

	public HockeyEvent(Parcel in) { super(in); }
	
	public void parseHockeyMetadata(Attributes attributes)
	{
		// Each attribute is stored under a property name identical to its XML attribute name. SAX
		// getValue returns null for an absent attribute, and that null is passed to setProperty
		// unchanged.
		setProperty(period_value, attributes.getValue(period_value));
		setProperty(period_time_remaining, attributes.getValue(period_time_remaining));
		setProperty(period_time_elapsed, attributes.getValue(period_time_elapsed));
		setProperty(team_in_possession_idref, attributes.getValue(team_in_possession_idref));
		setProperty(power_play_time_remaining, attributes.getValue(power_play_time_remaining));
		setProperty(power_play_team_idref, attributes.getValue(power_play_team_idref));
		setProperty(power_play_player_advantage, attributes.getValue(power_play_player_advantage));
		setProperty(score_team, attributes.getValue(score_team));
		setProperty(score_team_opposing, attributes.getValue(score_team_opposing));
	}
		


}

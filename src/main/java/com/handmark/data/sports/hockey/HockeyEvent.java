/*
 * Holds a hockey event's state as string properties on a SportsEvent built with sport code 2. Both
 * non-Parcel constructors store "regulation-periods", looked up from the league through
 * getRegulationPeriodsByLeague(mSportCode). They do this after super() so that mSportCode is
 * already set. parseHockeyMetadata copies nine live-game attributes from a SAX element into
 * properties of the same names, so callers read them back by those attribute names.
 */
package com.handmark.data.sports.hockey;

import android.os.Parcel;

import com.handmark.data.sports.SportsEvent;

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

    /**
     * Sets "regulation-periods" right away from the league of sport code 2.
     */
    public HockeyEvent()
    {
        super(2);
        setProperty("regulation-periods", String.valueOf(getRegulationPeriodsByLeague(mSportCode)));
    }

    /**
     * Sets no regulation-periods here; the event keeps whatever state the superclass reads back
     * from the Parcel.
     */
    public HockeyEvent(Parcel in)
    {
        super(in);
    }

    public HockeyEvent(Attributes atts)
    {
        super(2, atts);
        setProperty("regulation-periods", String.valueOf(getRegulationPeriodsByLeague(mSportCode)));
    }

    /**
     * Each constant is both the XML attribute name and the property key. Every call overwrites all
     * nine properties, including with whatever getValue returns for a missing attribute, so values
     * left over from an earlier call are replaced. atts must not be null.
     */
    public void parseHockeyMetadata(Attributes atts)
    {
        setProperty(period_value, atts.getValue(period_value));
        setProperty(period_time_remaining, atts.getValue(period_time_remaining));
        setProperty(period_time_elapsed, atts.getValue(period_time_elapsed));
        setProperty(team_in_possession_idref, atts.getValue(team_in_possession_idref));
        setProperty(power_play_time_remaining, atts.getValue(power_play_time_remaining));
        setProperty(power_play_team_idref, atts.getValue(power_play_team_idref));
        setProperty(power_play_player_advantage, atts.getValue(power_play_player_advantage));
        setProperty(score_team, atts.getValue(score_team));
        setProperty(score_team_opposing, atts.getValue(score_team_opposing));
    }
}

/*
 * Holds one standing record whose values arrive as attributes and are read back from the inherited
 * property map under fixed names such as wins, losses, ties and several scope fields. A full name
 * is kept in its own field, set by setFullName. Because that field is outside the property map, it
 * starts out null and is not written to a parcel.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsOutcomeTotal extends SportsObject
{
	private static final String TAG = "SportsOutcomeTotal";
	private static final String ZERODOT = "0.";
	
	private static final String standing_points = "standing-points";
	private static final String events_played = "events-played";
	private static final String wins = "wins";
	private static final String losses = "losses";
	private static final String ties = "ties";
	private static final String winning_percentage = "winning-percentage";
	private static final String competition_scope = "competition-scope";
	private static final String alignment_scope = "alignment-scope";
	private static final String streak_type = "streak-type";

	private String fullName;

	public SportsOutcomeTotal(Attributes atts)
	{
		super(atts);
	}

	public SportsOutcomeTotal(Parcel in)
	{
		super(in);
	}
	
	
	/**
	 * Overrides the base tag method to return this class's own tag.
	 */
	@Override
	protected String TAG()
	{
		return TAG;
	}
	
	public void setFullName(String name)
	{
		this.fullName = name;
	}
	
	public String getFullName()
	{
		return fullName;
	}
	
	public String getWins()
	{
		return getPropertyValue(wins);
	}

	public String getLosses()
	{
		return getPropertyValue(losses);
	}

	public String getTies()
	{
		return getPropertyValue(ties);
	}

	public String getOvertimeLosses()
	{
		return getPropertyValue("losses-overtime");
	}

	/**
	 * Drops the leading zero by replacing 0. with a dot, so a stored 0.625 comes back as .625; a
	 * missing value stays empty.
	 */
	public String getWinningPercentage()
	{
		return getPropertyValue(winning_percentage).replace(ZERODOT, ".");
	}

	public String getEventsPlayed()
	{
		return getPropertyValue(events_played);
	}

	public String getStandingPoints()
	{
		return getPropertyValue(standing_points);
	}
	public String getCompetitionScope()
	{
		return getPropertyValue(competition_scope);
	}
	public String getAlignmentScope()
	{
		return getPropertyValue(alignment_scope);
	}

	public String getDurationScope()
	{
		return getPropertyValue("duration-scope");
	}
	public String getStreakType()
	{
		return getPropertyValue(streak_type);
	}
}

/*
 * Exposes a win-loss record, read from XML attributes into SportsObject properties, through
 * getters keyed by the attribute names. The full name is set separately and is not one of the
 * properties, so it is parceled on its own after the superclass data.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsOutcomeTotal extends SportsObject{
	
	private static final String 	TAG					= "SportsOutcomeTotal";
	private static final String 	wins 				= "wins";
	private static final String 	losses 				= "losses";
	private static final String 	ties 				= "ties";
	private static final String 	winning_percentage 	= "winning-percentage";
	private static final String 	events_played 		= "events-played";
	private static final String 	standing_points 	= "standing-points";
	private static final String 	competition_scope	= "competition-scope";
	private static final String 	alignment_scope		= "alignment-scope";
	private static final String 	streak_type			= "streak-type";
	private static final String 	ZERODOT				= "0.";
	
	/**
	 * Kept outside the property map; it is set only through setFullName or the Parcel constructor.
	 */
	private String fullName;
	
	public SportsOutcomeTotal( Attributes attrs ) {
		super( attrs );
	}
	
	/**
	 * Reads the superclass part first and the name last, matching the order in writeToParcel;
	 * changing one side without the other misreads the parcel.
	 */
	public SportsOutcomeTotal( Parcel in) {
		super( in );
		fullName = in.readString();
	}

	public void writeToParcel( Parcel dest, int flags ) {
		super.writeToParcel( dest, flags );
		dest.writeString( fullName );
	}

	public void setFullName( String name ) {
		fullName = name;
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public String getWins() {
		return getPropertyValue( wins );
	}
	
	public String getLosses() {
		return getPropertyValue( losses );
	}
	
	public String getTies() {
		return getPropertyValue( ties );
	}
	
	public String getOvertimeLosses() {
		return getPropertyValue( "losses-overtime" );
	}
	
	/**
	 * Drops the leading zero for display, e.g. "0.667" becomes ".667", while "1.000" is unchanged.
	 */
	public String getWinningPercentage() {
		
		String wp = getPropertyValue( winning_percentage );
		return wp.replace(ZERODOT, ".");
	}
	
	public String getEventsPlayed() {
		return getPropertyValue( events_played);
	}
	
	public String getStandingPoints() {
		return getPropertyValue( standing_points );
	}
	
	public String getCompetitionScope() {
		return getPropertyValue( competition_scope );
	}
	
	public String getAlignmentScope() {
		return getPropertyValue( alignment_scope );
	}
	
	public String getDurationScope() {
		return getPropertyValue( "duration-scope" );
	}
	
	public String getStreakType() {
		return getPropertyValue( streak_type );
	}
	
	@Override
	protected String TAG() {
		return TAG;
	}	
}

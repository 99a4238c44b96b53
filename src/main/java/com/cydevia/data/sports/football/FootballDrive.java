package com.cydevia.data.sports.football;

import android.os.Parcel;

import com.cydevia.data.sports.PlayByPlayAction;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Every constructor passes 10 to PlayByPlayAction; keep the three the same so drives from XML,
 * Parcel and JSON match.
 */
public class FootballDrive extends PlayByPlayAction
{	
	public FootballDrive( Attributes attrs ) { super( attrs, 10 ); }
	
	public FootballDrive( Parcel parcel )  { super( parcel, 10 );  }
	
	public FootballDrive( JSONObject json ) 
	{
		super( json, 10 );
	}

	public String getActionDesc() 
	{
		return( getPropertyValue( "comment" ) );
	}

	public String getDriveYards() 
	{
		if ( isTorq )
		{
			// Torq drives prefer drive_yards_total and fall back to yards_on_drive only when it is
			// empty; both may be empty.
			String yds = getPropertyValue( "drive_yards_total" );
			if ( yds.length() == 0 )
				yds = getPropertyValue( "yards_on_drive" );
			
			return( yds );
		}			
		
		// normal case
		String driveYards = getPropertyValue( "drive-yards" ); 
		if ( driveYards.length() > 0 )
			return( driveYards );
		
		// drive-yards may be missing while yds-on-play is there,
		// so add up the drive yards from the plays if they exist (drive info not always returned)		
		int drivePlayCount = (subactions != null)? subactions.size(): 0;
		int yardsCount = 0;
		int index = 0;
		while ( index < drivePlayCount )
		{
			final SportsAction action = subactions.get( index );
			
			// Only plays with exactly one sub-action count, using that sub-action's yds-on-play;
			// with no plays this yields "0".
			if ( action.getSubActionCount() == 1 )
			{
				yardsCount += action.getSubAction( 0 ).getPropertyValueInt( "yds-on-play" );
			}
			index++;
		}
		return String.valueOf( yardsCount );
	}
	public String getDriveResult() 
	{
		if ( isTorq )
			return( getPropertyValue( "result" ) );
		
		return( super.getDriveResult() ); 
	}

	public String getDriveStartFieldSide()
	{
		// torq format JSON:
		/*
          "drive_number" : "1",
          "first_downs" : "0",
          "number_of_plays" : "1",
          "penalty_yards" : "0",
          "possession_time" : "1:09",
          "score_on_drive" : "No",
          "score_type" : "",
          "starting_yardline" : "PIT 25",
          "team_id" : "4487573",
          "time_left_quarter" : "0:37",
          "yards_on_drive" : "-5"
 		*/
		if ( isTorq )
		{
			// apply format BUF 29 and split on space
			final String[] parts = getPropertyValue( "starting_yardline" ).split( " " );
			// "PIT 25" splits into {"PIT", "25"}; any other shape falls through to the play scan
			// below.
			if ( parts.length == 2 )
				return( parts[ 0 ] );
		}
		
		// normal case
		// initial drive start line & field side
		final String teamId = getTeamId();
		final ArrayList<SportsAction> playList = subactions;
		final int playCount = ( playList != null )? playList.size(): 0;
		for ( int i=0; i < playCount; i++ )
		{
			final SportsAction playAction = playList.get( i );
			if ( playAction.getPropertyValue( "down" ).equals( "1" ) )
			{
				if ( playAction.getTeamId().equals( teamId ) )
					return( playAction.getPropertyValue( "field-side" ) );
				
				// A drive of a single first-down play run by another team reports the drive team
				// itself as the field side.
				if ( ( i == 0 ) && ( i == ( playCount - 1 ) ) )
					return( teamId );
			}
		}
		
		return ( "" );
	}
	public int getDriveStartYardLine()
	{
		// torq format JSON:
		/*
		"drive_number" : "1",
		"first_downs" : "0",
		"number_of_plays" : "1",
		"penalty_yards" : "0",
		"possession_time" : "1:09",
		"score_on_drive" : "No",
		"score_type" : "",
		"starting_yardline" : "PIT 25",
		"team_id" : "4487573",
		"time_left_quarter" : "0:37",
		"yards_on_drive" : "-5"
		*/
		if ( isTorq )
		{
			// apply format BUF 29 and split on space
			final String[] parts = getPropertyValue( "starting_yardline" ).split( " " );
			if ( parts.length == 2 )
				return( Utils.ParseInteger( parts[ 1 ] ) );
		}
		
		// initial drive start line & field side
		final String teamId = getTeamId();
		final ArrayList<SportsAction> playList = subactions;
		final int playCount = ( playList != null )? playList.size(): 0;
		
		int fieldLine = 0;
		for ( int i=0; i < playCount; i++ )
		{
			final SportsAction playAction = playList.get( i );
			final String fieldLineStr = playAction.getPropertyValue( "field-line" );
			if ( playAction.getPropertyValue( "down" ).equals( "1" ) )
			{
				// The first first-down play by the drive team wins; failing that, a first-down
				// last play; otherwise 0.
				if ( playAction.getTeamId().equals( teamId ) || ( i == ( playCount - 1 ) ) )
				{
					fieldLine = Utils.ParseInteger( fieldLineStr );
					break;
				}
			}
		}
		
		return ( fieldLine );
	}
	/**
	 * Torq drives take team_id, so the field-side and yard-line scans compare plays against it.
	 */
	public String getTeamId()
	{
		if ( isTorq )
			return( getPropertyValue( "team_id" ) );
		
		return( super.getTeamId() );
	}


	public boolean isScoringDrive()
	{
		if ( isTorq )
			return( getPropertyValue( "score_on_drive" ).equals( "Yes" ) );
		
		// normal case - check that last play in drive scored
		if ( subactions != null )
			return( subactions.get( subactions.size() - 1 ).getPropertyValue( "score-on-play" ).equals( "Yes" ));
		
		return( false );
	}
	
	public String getScoreTeam()				
	{
		// Both score-team getters read the last play and ignore the Torq format.
		if ( subactions != null )
			return( subactions.get( subactions.size() - 1 ).getPropertyValue( "score-team" ) );
		
		return( "" );
	}
	
	public String getScoreTeamOpposing()		
	{ 
		if ( subactions != null )
			return( subactions.get( subactions.size() - 1 ).getPropertyValue( "score-team-opposing" ) );
		
		return( "" );
	}
}

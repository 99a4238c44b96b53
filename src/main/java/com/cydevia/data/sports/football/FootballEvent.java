/*
 * Football game event that lays live Torq data over the base SportsEvent: field position, current
 * drive, a drive list and a score list. The Parcel constructor and writeToParcel must keep one
 * order: base fields, a 1/0 flag plus object for field position and for the current drive, then a
 * count followed by the drives, then a count followed by the scores. applyTorqScoreBoardUpdate
 * walks a JSON update, updating team scores, field position, the current drive and game-status
 * strings, and returns a TorqScoreboardUpdate whose type bits record what changed. The down,
 * distance, field side, field line and possession getters read fieldPosition first and fall back
 * to the base class.
 */
package com.cydevia.data.sports.football;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.sports.Participant;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.data.sports.TorqSportsObject;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.torq.TorqScoreboardUpdate;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class FootballEvent extends SportsEvent 
{
	private static final String TAG = "FootballEvent";
	
	public FootballEvent( int league, Attributes attrs ) { super( league, attrs ); }

	/**
	 * Reads fields in the same order writeToParcel writes them. A 1 flag means the
	 * TorqSportsObject follows; a count of 0 leaves drives or scores null.
	 */
	public FootballEvent( Parcel parcel )
	{
		super( parcel );
		
		if ( parcel.readInt() == 1 )
			fieldPosition = new TorqSportsObject( parcel );
		if ( parcel.readInt() == 1 )
			currentDrive = new TorqSportsObject( parcel );
		
		int driveCount = parcel.readInt();
		if ( driveCount > 0 )
		{
			drives = new ArrayList<SportsAction>( driveCount );
			for ( int i=0; i < driveCount; i++ )
			{
				// Each drive in the parcel starts with a league int, which SportsAction.Create
				// uses to rebuild the drive.
				int league = parcel.readInt();
				SportsAction action = SportsAction.Create( league, parcel );
				drives.add( action );
			}
		}
		
		int scoreCount = parcel.readInt();
		if ( scoreCount > 0 )
		{
			scores = new ArrayList<SportsObject>( scoreCount );
			for ( int i=0; i < scoreCount; i++ )
			{
				// Scores are rebuilt as plain SportsObject, the same type applyTorqScores creates.
				SportsObject obj = new SportsObject( parcel );
				scores.add( obj );
			}
		}
	}

	/**
	 * A null list and an empty list both write a count of 0, and both read back as null.
	 */
	public void writeToParcel( Parcel dest, int flags )
	{
		super.writeToParcel( dest, flags );

		if ( fieldPosition != null )
		{
			dest.writeInt( 1 );
			fieldPosition.writeToParcel( dest, flags );
		}
		else
			dest.writeInt( 0 );

		if ( currentDrive != null )
		{
			dest.writeInt( 1 );
			currentDrive.writeToParcel( dest, flags );
		}
		else
			dest.writeInt( 0 );
		
		if ( drives != null )
		{
			dest.writeInt( drives.size() );
			for ( int i=0; i < drives.size(); i++ )
				drives.get( i ).writeToParcel( dest, flags );
		}
		else
			dest.writeInt( 0 );
		
		if ( scores != null )
		{
			dest.writeInt( scores.size() );
			for ( int i=0; i < scores.size(); i++ )
				scores.get( i ).writeToParcel( dest, flags );
		}
		else
			dest.writeInt( 0 );
	}
	public static final Parcelable.Creator<FootballEvent> CREATOR = new Parcelable.Creator<FootballEvent>()
	{
		public FootballEvent createFromParcel( Parcel in )	{ return new FootballEvent( in ); }		
		public FootballEvent[] newArray( int size ) 		{ return new FootballEvent[size]; }
	};	
	
	private static final String week = "week";
	public String getWeek()
	{
		return( getPropertyValue( week ) );
	}
	
	// Torq fields
	public TorqSportsObject currentDrive;
	/**
	 * Torq field_position data; while non-null, the getters below prefer it over the base-class
	 * values.
	 */
	private TorqSportsObject fieldPosition;
	protected ArrayList<SportsAction> drives;			// drive details
	protected ArrayList<SportsObject> scores;			// list of score objects
	
	/**
	 * Returns the Torq distance only when it is non-empty; otherwise it returns the base value.
	 * Exceptions are logged and also fall through to the base value.
	 */
	public String getDistance()
	{
		try
		{
			if ( fieldPosition != null )
			{
				String distance = fieldPosition.getProperty( "distance" );
				if ( distance.length() > 0 )
					return( distance );
			}
		}
		catch ( Exception ex )
		{
			Diagnostics.e( TAG, ex );
		}
		
		return( super.getDistance() );
	}

	/**
	 * An empty Torq down falls back to the base value; a non-empty one is parsed with
	 * Utils.ParseInteger.
	 */
	public int getDown()
	{
		if ( fieldPosition != null )
		{
			String down = fieldPosition.getProperty( "down" );
			if ( down.length() > 0 )
				return( Utils.ParseInteger( down ) );
		}
		
		return( super.getDown() );
	}
	
	/**
	 * Compares the Torq side with the home team's cbs-abbreviation: a match gives "home", and
	 * anything else, including an empty side, gives "away". For example, side "PIT" with home
	 * abbreviation "PIT" gives "home". If no participant is home, the loop leaves team set to the
	 * last participant. With no participants, team stays null and the base value is used.
	 */
	public String getFieldSide()
	{
		try 
		{
			if ( fieldPosition != null )
			{
				// home v away check side:
				ScTeam team = null;
				for ( int i = 0; i < participants.size(); i++ )
				{
					// A participant that is not an ScTeam throws here; the catch logs it and the
					// base value is returned.
					team = (ScTeam) participants.get( i );
					if ( team.isHomeTeam() )
						break;
				}
				
				if ( team != null )
				{
					String side = fieldPosition.getProperty( "side" );
					String abbrev = team.getPropertyValue( "cbs-abbreviation" );
					if ( side.length() > 0 && side.equals( abbrev ) )
						return "home";
					else
						return "away";
				}
			}
		} 
		catch (Exception ex) 
		{
			Diagnostics.e( TAG, ex );
		}
		
		return( super.getFieldSide() );
	}
	
	/**
	 * Unlike getDistance, this returns the Torq yardline whenever fieldPosition exists, even if
	 * the yardline is empty.
	 */
	public String getFieldLine()
	{
		try
		{
			if ( fieldPosition != null )
				return( fieldPosition.getProperty( "yardline" ) );
		}
		catch ( Exception ex )
		{
			Diagnostics.e( TAG, ex );
		}

		return( super.getFieldLine() );
	}
	
	/**
	 * With field position present, the Torq team_in_possession value is matched against each
	 * participant's cbs-id, and the participant's own ID is returned. This matching happens only
	 * when there are exactly two participants. If nothing matches, the result is the
	 * team-in-possession-idref property, not the current drive. Without field position, the
	 * current drive's team_id is used.
	 */
	@Override
	public String getTeamInPossessionId()
	{
		if ( fieldPosition != null )
		{
			try
			{
				String team_in_possession = fieldPosition.getProperty( "team_in_possession" );
				// match up Id of participants with the Torq team_in_possession cbs-id property
				if ( team_in_possession.length() > 0 && participants.size() == 2 )
				{
					Participant participant1 = participants.get( 0 );
					if ( team_in_possession.equals( participant1.getPropertyValue( "cbs-id" ) ) )
					{
						return( participant1.getID() );
					}
					else
					{
						Participant participant2 = participants.get( 1 );
						if ( team_in_possession.equals( participant2.getPropertyValue( "cbs-id" ) ) )
							return( participant2.getID() );
					}
				}
			}
			catch (Exception ex)
			{
				Diagnostics.e( TAG, ex );
			}
		}
		else if ( currentDrive != null )
		{
			return( currentDrive.getProperty( "team_id" ) );
		}
		
		return( getPropertyValue( "team-in-possession-idref" ) );
	}
	
	/**
	 * Copies references, not contents, so both events then share the same drive and score lists.
	 * An in-place change such as scores.clear() in applyTorqScores shows in both. A non-football
	 * event leaves these fields as they were.
	 */
	@Override
	public SportsEvent mergeWithEvent( SportsEvent event )
	{
		super.mergeWithEvent( event );
		
		// copy fields
		if ( event instanceof FootballEvent )
		{
			FootballEvent footballEvent = (FootballEvent)event;
			fieldPosition = footballEvent.fieldPosition;
			currentDrive = footballEvent.currentDrive;
			drives = footballEvent.drives;
			scores = footballEvent.scores;
		}
		else
		{
			if ( Diagnostics.getInstance().isEnabled() )
				Diagnostics.e( TAG, "can't merge with non FootballEvent object!" );
		}		
		return( this );
	}
	
	/**
	 * Type bits: 1 home score changed, 2 away score changed, 4 time_remaining or quarter present,
	 * 8 timeouts_remaining present, 0x10 field_position present, 0x20 possession changed. Returns
	 * null when nothing set a bit. An exception stops the key walk, but any update built so far is
	 * still returned.
	 */
	@Override
	public TorqScoreboardUpdate applyTorqScoreBoardUpdate( JSONObject scoreUpdate )
	{
		TorqScoreboardUpdate update = null;
		
		try
		{
			Iterator<?> keys = scoreUpdate.keys();
			while( keys.hasNext() )
			{
				String key = keys.next().toString();
				if ( key.equals( "game_status" ) )
				{
					JSONObject status = scoreUpdate.getJSONObject( "game_status" );
									
					Iterator<?> gameStatusKeys = status.keys();
					
					ScTeam team = null;
					while ( gameStatusKeys.hasNext() )
					{
						final String gameStatusKey = gameStatusKeys.next().toString();
						// Creates the away score object on first sight and merges later updates
						// into it. Values nested under "quarter" are applied on top.
						if ( "awayscore".equals( gameStatusKey ) )
						{
							JSONObject awayStatus = status.getJSONObject( "awayscore" );
							if ( awayScore == null )
								awayScore = new TorqSportsObject( awayStatus );
							else
								awayScore.mergeProperties( awayStatus );
							
							// support properties in nested definition
							if ( awayStatus.has( "quarter" ) )
								awayScore.setProperties( awayStatus.getJSONObject( "quarter" ) );
							
							// The loop stops at the first away team; if none is away, team is left
							// as the last participant checked.
							for ( int i=0; i < participants.size(); i++ )
							{
								team = (ScTeam) participants.get( i );
								if ( team.isAwayTeam() )
									break;
							}

							if ( team != null )
							{
								String oldScore = team.getPropertyValue( "score" );
								team.applyTorqScores( awayScore );
								final String newScore = team.getPropertyValue( "score" );
								// Counts as a change only when there was an earlier non-empty
								// score, it differs, and the new score is not "0". For example, ""
								// to "7" (first load) sets nothing, "7" to "14" sets bit 2, and
								// "7" to "0" sets nothing.
								if ( oldScore.length() > 0 && !oldScore.equals( newScore ) 
										// a score of 0 does not count as a change
										&& !"0".equals( team.getPropertyValue( "score" ) ) )
								{
									if ( update == null )
										update = new TorqScoreboardUpdate();
									update.type |= 2;
								}
							}
						}
						else if ( "homescore".equals( gameStatusKey ) )
						{
							JSONObject homeStatus = status.getJSONObject( "homescore" );
							if ( homeScore == null )
								homeScore = new TorqSportsObject( homeStatus );
							else
								homeScore.mergeProperties( homeStatus );
							
							// support properties in nested definition
							if ( homeStatus.has( "quarter" ) )
								homeScore.setProperties( homeStatus.getJSONObject( "quarter" ) );
							
							for ( int i=0; i < participants.size(); i++ )
							{
								team = (ScTeam) participants.get( i );
								if ( team.isHomeTeam() )
									break;
							}

							if ( team != null )
							{
								String oldScore = team.getPropertyValue( "score" );
								team.applyTorqScores( homeScore );
								final String newScore = team.getPropertyValue( "score" );
								if ( oldScore.length() > 0 && !oldScore.equals( newScore )
										// a score of 0 does not count as a change
										&& !"0".equals( team.getPropertyValue( "score" ) ) )
								{
									if ( update == null )
										update = new TorqScoreboardUpdate();
									update.type |= 1;
								}
							}
						}
						else if ( "field_position".equals( gameStatusKey ) )
						{
							if ( update == null )
								update = new TorqScoreboardUpdate();
							// Set whenever a field_position key arrives, even if none of its
							// values differ.
							update.type |= 0x10;
							
							JSONObject jsonField = status.getJSONObject( "field_position" );
							
							// check for possessions
							String oldTeamInPossessionId = getTeamInPossessionId();
							
							if ( fieldPosition == null )
								fieldPosition = new TorqSportsObject( jsonField );
							else
								fieldPosition.mergeProperties( jsonField );
							
							String newTeamInPossessionId = getTeamInPossessionId();
							// if they're different, the team in possession changed
							if ( !oldTeamInPossessionId.equals( newTeamInPossessionId ) )
								update.type |= 0x20;
						}
						else if ( "current_drive".equals( gameStatusKey ) )
						{
							// Current-drive changes are stored but set no type bit.
							JSONObject jsonDrive = status.getJSONObject( "current_drive" );
							if ( currentDrive == null )
								currentDrive = new TorqSportsObject( jsonDrive );
							else
								currentDrive.mergeProperties( jsonDrive );
						}
						else
						{
							// Only String values are handled; other types are skipped. Each string
							// is stored in torqGameStatus, but only time_remaining and quarter
							// (bit 4) and timeouts_remaining (bit 8) flag a change.
							Object gameStatusObj = status.get( gameStatusKey );
							if ( gameStatusObj instanceof String )
							{
								if ( !gameStatusKey.equals( "time_remaining" ) && !gameStatusKey.equals( "quarter" ) )
								{
									if ( gameStatusKey.equals( "timeouts_remaining" ) )
									{
										if ( update == null )
											update = new TorqScoreboardUpdate();
										
										update.type |= 8;
									}
								}
								else
								{
									if ( update == null )
										update = new TorqScoreboardUpdate();
									update.type |= 4;
								}
									
								
								if ( torqGameStatus == null )
									torqGameStatus = new HashMap<String, String>();
								
								torqGameStatus.put( gameStatusKey, status.getString( gameStatusKey ) );
							}
						}
					}
				}
				else
				{
					// Top-level keys other than game_status become Torq properties. Arrays are
					// logged and skipped; any other value is read with getString.
					JSONArray jsonArray=scoreUpdate.optJSONArray( key );
					if (jsonArray==null)
						setTorqProperty( key, scoreUpdate.getString( key ) );
					else Diagnostics.w(TAG(), "Skipping array "+key);
				}
			}
		}
		catch ( Exception ex )
		{
			Diagnostics.e( TAG, ex );
		}
		
		// The raw JSON is attached only when some bit was set.
		if (update!=null)
			update.setUpdateJSON( scoreUpdate );
		return( update );
	}

	/**
	 * Returns a shallow copy, so callers can't resize the stored list; returns null if scores were
	 * never set.
	 */
	public ArrayList<SportsObject> getScores()
	{
		if ( scores != null )
			return( new ArrayList<SportsObject>( scores )); 
		else
			return( null );
	}
	
	/**
	 * A full update (partial false) clears the list and appends every entry. A partial update
	 * finds an existing score by "id" and overwrites only its String values; entries with no id,
	 * or with an unknown id, are appended. For example, a partial update with id "5" and
	 * "desc":"TD" changes desc on score 5. A non-object element throws, the catch logs it, and
	 * earlier entries stay applied.
	 */
	@Override
	public void applyTorqScores( boolean partial, JSONArray jsonScores ) 
	{
		if ( jsonScores == null )
			return;
		
		try
		{
			if ( scores == null )
				scores = new ArrayList<SportsObject>();
			else if ( !partial )
				scores.clear();
			
			final int oldSize = scores.size();
			
			int count = jsonScores.length();
			for ( int i=0; i < count; i++ )
			{
				JSONObject jsonObj = (JSONObject)jsonScores.get( i );
				
				boolean found = false;
				if ( partial && jsonObj.has( "id" ) )
				{
					String id = jsonObj.getString( "id" );
					for ( int j=0; j < scores.size() && !found; j++ )
					{
						SportsObject obj = scores.get( j );
						if ( id.equals( obj.getID() ) )
						{
							Iterator<String> it = jsonObj.keys();
							while ( it.hasNext() )
							{
								String key = it.next(); 
								Object value = jsonObj.get( key );
								if ( value instanceof String )
									obj.setProperty( key, (String)value );
							}
							found = true;
						}
					}
				}
				
				if ( !found )
				{
					SportsObject obj = new SportsObject( jsonObj );
					scores.add( obj );					
				}
			}

			Diagnostics.v( TAG, "applyTorqScores from " + oldSize + " to " + scores.size() );
		}
		catch ( Exception ex )
		{
			Diagnostics.e( TAG, ex );
		}
	}

	@Override
	public void applyTorqLeadersStats(boolean partial, JSONArray jsonStats) 
	{
		try
		{
			// A full update first removes the players of every ScTeam participant, so teams absent
			// from jsonStats end with no leaders.
			if ( !partial )
			{
				// force reset of player stats if changing from partial
				for ( int i=0; i < getParticipantCount(); i++ )
				{
					Participant participant = getParticipantByPosition( i );
					if ( participant instanceof ScTeam )
						((ScTeam)participant).removeAllPlayers();
				}							
			}
			
			if ( jsonStats != null )
			{
				for ( int i=0; i < jsonStats.length(); i++ )
				{
					JSONObject jsonTeamLeaders = jsonStats.getJSONObject( i );
					String teamId = jsonTeamLeaders.optString( "id" );
					
					// Teams are matched by the "id" value against participant cbs ids; entries
					// with no matching ScTeam are skipped.
					Participant participant = getParticipantByCbsId( teamId );
					if ( participant instanceof ScTeam )
					{										
						if ( !partial )
							((ScTeam)participant).removeAllPlayers();
						((ScTeam)participant).onTeamLeadersUpdated( jsonTeamLeaders );
					}
				}
			}
			
			// Set even when jsonStats is null, but not when an exception is thrown earlier.
			hasTorqPlayerStats = true;
		}
		catch ( Exception ex )
		{
			Diagnostics.e( TAG, ex );
		}
	}

	/**
	 * Shallow copy of the drives, or null if none were set.
	 */
	public ArrayList<SportsAction> getTorqDrives()
	{
		if ( drives != null )
			return( new ArrayList<SportsAction>( drives )); 
		else
			return( null );
	}
	
	/**
	 * Returns null when the list is null or empty.
	 */
	public SportsAction getLastTorqDrive()
	{
		if ( drives != null && drives.size() > 0 )
			return( drives.get( drives.size() - 1 ) );
		
		return( null );
	}

}

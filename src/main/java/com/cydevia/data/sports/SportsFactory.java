/*
 * Chooses the concrete sport-specific class for events, teams and players from an integer league
 * code, and rebuilds participants from a Parcel using an integer type code. Event, team and player
 * creation share one grouping: 0 and 1 are football, 2 is hockey, 3 is baseball, 4 to 6 are
 * basketball, and the eleven codes 15–17, 19–24, 26 and 32 are soccer. Code 29 maps to PGA for
 * events and players only. Any other code falls back to a generic class, so creation from a league
 * code never returns null; createParticipant can.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.data.Constants;
import com.cydevia.data.sports.baseball.BaseballEvent;
import com.cydevia.data.sports.baseball.BaseballPlayer;
import com.cydevia.data.sports.baseball.BaseballScTeam;
import com.cydevia.data.sports.basketball.BasketballEvent;
import com.cydevia.data.sports.basketball.BasketballPlayer;
import com.cydevia.data.sports.basketball.BasketballPlayerCollege;
import com.cydevia.data.sports.basketball.BasketballScTeam;
import com.cydevia.data.sports.basketball.BasketballScTeamCollege;
import com.cydevia.data.sports.football.FootballEvent;
import com.cydevia.data.sports.football.FootballPlayer;
import com.cydevia.data.sports.football.FootballPlayerCollege;
import com.cydevia.data.sports.football.FootballScTeam;
import com.cydevia.data.sports.football.FootballScTeamCollege;
import com.cydevia.data.sports.hockey.HockeyEvent;
import com.cydevia.data.sports.hockey.HockeyPlayer;
import com.cydevia.data.sports.hockey.HockeyScTeam;
import com.cydevia.data.sports.pga.PgaEvent;
import com.cydevia.data.sports.pga.PgaPlayer;
import com.cydevia.data.sports.soccer.SoccerEvent;
import com.cydevia.data.sports.soccer.SoccerPlayer;
import com.cydevia.data.sports.soccer.SoccerScTeam;
import com.cydevia.database.teams.Team;

import org.xml.sax.Attributes;

public class SportsFactory {
	
	/**
	 * Pass -1 to let the attributes decide the league. If -1 comes with null attributes, or the
	 * attribute is missing or empty, the code stays -1 and the default branch builds a plain
	 * SportsEvent.
	 */
	public static SportsEvent createEvent( int league, Attributes attributes ) {
		// When no league is given, take it from the "league" attribute.
		if ( league == -1 && attributes != null ) {
			String leagueStr = attributes.getValue( "league" );
			if ( leagueStr != null && leagueStr.length() > 0 ) {
				league = Constants.leagueFromCode(leagueStr);
			}
		}
		
		// Football and basketball events receive the league code because one class serves several
		// codes; hockey and baseball each cover a single code and are built from the attributes
		// alone.
		switch( league ) {
			case 0:
			case 1:
				return new FootballEvent( league, attributes );
			case 2:
				return new HockeyEvent( attributes );
			case 3:
				return new BaseballEvent( attributes );
			case 4:
			case 5:
			case 6:
				return new BasketballEvent( league, attributes );
			case 29:
				return new PgaEvent( league, attributes );
			case 15:
			case 16:
			case 17:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 26:
			case 32:
				return new SoccerEvent( league, attributes );
			default: return new SportsEvent( league, attributes );
		}
	}
	
	/**
	 * Builds a team for the database team's league with no attributes, then fills it from the
	 * database record; a null team gives null.
	 */
	@Deprecated
	public static ScTeam createTeam( Team team ) {
		if ( team == null ) return null;
		
		ScTeam scTeam = SportsFactory.createTeam( team.getLeagueInt(), null );
		scTeam.inflateFromDbTeam( team );
		
		return scTeam;
	}
	
	/**
	 * Works like the Team overload, but takes the league from the database player and fills the
	 * team from that player record.
	 */
	@Deprecated
	public static ScTeam createTeam( com.cydevia.database.players.Player player ) {
		if ( player == null ) return null;
		
		ScTeam scTeam = SportsFactory.createTeam( player.getLeagueInt(), null );
		scTeam.inflateFromDbPlayer( player );
		
		return scTeam;		
	}
	
	/**
	 * Unlike events, teams split football and basketball: code 1 and codes 5–6 get their own
	 * classes, while 0 and 4 use FootballScTeam and BasketballScTeam. Code 29 has no team class
	 * here and falls through to SportsScTeam.
	 */
	public static ScTeam createTeam( int league, Attributes attributes ) {
		switch( league ) {
			case 0: 	return new FootballScTeam( league, attributes );
			case 1: 	return new FootballScTeamCollege( league, attributes );
			case 2:		return new HockeyScTeam( attributes );
			case 3:		return new BaseballScTeam( attributes );
			case 4:		return new BasketballScTeam( league, attributes );
			case 5:
			case 6: 	return new BasketballScTeamCollege( league, attributes );
			case 15:
			case 16:
			case 17:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 26:
			case 32: 	return new SoccerScTeam( league, attributes );
			default:	return new SportsScTeam( league, attributes );
		}		
		
	}
	
	
	/**
	 * Players follow the same split as teams (1, and 5–6, have separate classes), and only soccer
	 * receives the league code; unknown codes give a plain Player.
	 */
	public static Participant createPlayer( int league, Attributes attributes ) {
		switch( league ) {
			case 0:		return new FootballPlayer(attributes);
			case 1: 	return new FootballPlayerCollege(attributes);
			case 2:		return new HockeyPlayer(attributes);
			case 3: 	return new BaseballPlayer(attributes);
			case 4:		return new BasketballPlayer(attributes);
			case 5:
			case 6:
				return new BasketballPlayerCollege(attributes);
			case 15:
			case 16:
			case 17:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 26:
			case 32: 	return new SoccerPlayer(league, attributes);
			case 29:	return new PgaPlayer( attributes );
			default:	return new Player(attributes);
		}
	}
	
	/**
	 * Keyed by participant type, not league; 99 matches SportsScTeam.getParticipantType. For 1 to
	 * 10, odd codes are teams and even codes are players, each sport taking one pair. Codes 11, 12
	 * and any unlisted value return null, so callers must handle null.
	 */
	static Participant createParticipant( Parcel source, int type ) {
		switch( type) {
  			case 1: 	return new SoccerScTeam( source );
  			case 2: 	return new SoccerPlayer( source );
  			case 3: 	return new FootballScTeam( source );
  			case 4:		return new FootballPlayer( source );
  			case 5: 	return new BasketballScTeam( source );
  			case 6: 	return new BasketballPlayer( source );
  			case 7: 	return new BaseballScTeam( source );
  			case 8:		return new BaseballPlayer( source );
  			case 9: 	return new HockeyScTeam( source );
  			case 10: 	return new HockeyPlayer( source );
  			case 99:	return new SportsScTeam( source );
  			case 13:	return new PgaPlayer( source );
  			default: return null;
  		}		
	}

}

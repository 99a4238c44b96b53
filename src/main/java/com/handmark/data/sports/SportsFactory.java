/*
 * Turns parsed feed data into sport-specific model objects. createEvent, createTeam and
 * createPlayer take a sport code plus SAX attributes and pick a subclass by that code. For codes
 * they do not list, they fall back to the generic SportsEvent, SportsTeam or Player. The two
 * createParticipant methods use a separate participant-type numbering: one builds an empty object,
 * the other rebuilds one from a Parcel. Their switch tables map each type to the same class, so an
 * object can be recreated as the type it was written as.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.data.Constants;
import com.handmark.data.sports.baseball.BaseballEvent;
import com.handmark.data.sports.baseball.BaseballPlayer;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.data.sports.basketball.BasketballEvent;
import com.handmark.data.sports.basketball.BasketballPlayer;
import com.handmark.data.sports.basketball.BasketballPlayerCollege;
import com.handmark.data.sports.basketball.BasketballTeam;
import com.handmark.data.sports.basketball.BasketballTeamCollege;
import com.handmark.data.sports.football.FootballEvent;
import com.handmark.data.sports.football.FootballPlayer;
import com.handmark.data.sports.football.FootballPlayerCollege;
import com.handmark.data.sports.football.FootballTeam;
import com.handmark.data.sports.football.FootballTeamCollege;
import com.handmark.data.sports.hockey.HockeyEvent;
import com.handmark.data.sports.hockey.HockeyPlayer;
import com.handmark.data.sports.hockey.HockeyTeam;
import com.handmark.data.sports.pga.PgaEvent;
import com.handmark.data.sports.pga.PgaPlayer;
import com.handmark.data.sports.racing.MotorRacingDriver;
import com.handmark.data.sports.racing.MotorRacingEvent;
import com.handmark.data.sports.racing.MotorRacingTeam;
import com.handmark.data.sports.soccer.SoccerEvent;
import com.handmark.data.sports.soccer.SoccerPlayer;
import com.handmark.data.sports.soccer.SoccerTeam;

import org.xml.sax.Attributes;

public class SportsFactory
{
	/**
	 * A sport code of -1 means the caller does not know the sport, so it is taken from the league
	 * attribute through Constants.leagueFromCode. If atts is null or has no non-empty league, the
	 * code stays -1 and falls through to the generic SportsEvent. The chosen constructor receives
	 * the resolved code, not the original -1.
	 */
	public static SportsEvent createEvent(int sportcode, Attributes atts)
	{
		SportsEvent event = null;
		
		if ((sportcode == -1) && atts != null)
		{
			String league = atts.getValue("league");
			
			if (league != null && league.length() > 0)
				sportcode = Constants.leagueFromCode(league);
		}

		switch(sportcode)
		{
		// Codes 0 and 1 share one event class and pass the code on. createTeam and createPlayer
		// split them into FootballTeam/FootballTeamCollege and
		// FootballPlayer/FootballPlayerCollege.
		case 0:
		case 1:
			event = new FootballEvent(sportcode, atts);
			break;
		case 2:
			event = new HockeyEvent(atts);
			break;
		case 3:
			event = new BaseballEvent(atts);
			break;
		// Codes 4, 5 and 6 all yield a BasketballEvent carrying their own code; only teams and
		// players switch to the college classes for 5 and 6.
		case 4:
			event = new BasketballEvent(sportcode, atts);
			break;
		case 5:
		case 6:
			event = new BasketballEvent(sportcode, atts);
			break;
		case 13:
		case 14:
			event = new MotorRacingEvent(sportcode, atts);
			break;
		// Codes 15 through 28 and 32 form the soccer group in all three create methods; for
		// example, a league that resolves to 20 yields a SoccerEvent with sport code 20.
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 32:
			event = new SoccerEvent(sportcode, atts);
			break;
		case 29:
			event = new PgaEvent(sportcode, atts);
			break;
		default:
			event = new SportsEvent(sportcode, atts);
			break;
		}

		return event;
	}

	/**
	 * Unlike createEvent, this method does not resolve -1 from a league attribute, so -1 lands on
	 * the generic SportsTeam. Code 29 has no team case and also gets SportsTeam.
	 */
	public static Team createTeam(int sportcode, Attributes atts)
	{
		Team team = null;

		switch(sportcode)
		{
		case 0:
			team = new FootballTeam(sportcode, atts);
			break;
		case 1:
			team = new FootballTeamCollege(sportcode, atts);
			break;
		case 2:
			team = new HockeyTeam(atts);
			break;
		case 3:
			team = new BaseballTeam(atts);
			break;
		case 4:
			team = new BasketballTeam(sportcode, atts);
			break;
		case 5:
		case 6:
			team = new BasketballTeamCollege(sportcode, atts);
			break;
		case 13:
		case 14:
			team = new MotorRacingTeam(sportcode, atts);
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 32:
			team = new SoccerTeam(sportcode, atts);
			break;
		default:
			team = new SportsTeam(sportcode, atts);
			break;
		}

		return team;
	}

	/**
	 * Builds the player as a Player and returns it as a Participant. Only the racing and soccer
	 * classes take the sport code; the rest read everything from atts.
	 */
	public static Participant createPlayer(int sportcode, Attributes atts)
	{
		Player player = null;

		switch(sportcode)
		{
		case 0:
			player = new FootballPlayer(atts);
			break;
		case 1:
			player = new FootballPlayerCollege(atts);
			break;
		case 2:
			player = new HockeyPlayer(atts);
			break;
		case 3:
			player = new BaseballPlayer(atts);
			break;
		case 4:
			player = new BasketballPlayer(atts);
			break;
		case 5:
		case 6:
			player = new BasketballPlayerCollege(atts);
			break;
		case 13:
		case 14:
			player = new MotorRacingDriver(sportcode, atts);
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 32:
			player = new SoccerPlayer(sportcode, atts);
			break;
		case 29:
			player = new PgaPlayer(atts);
			break;
		default:
			player = new Player(atts);
		}

		return player;
	}
	
	/**
	 * participantType follows its own numbering, not the sport codes above, with 99 for a generic
	 * team. Constructors that need a sport code get -1 here. Any other type returns null, so
	 * callers need a null check.
	 */
	public static Participant createParticipant(int participantType)
	{
		Participant retVal = null;
		
		switch (participantType)
		{
		case 8:
			retVal = new BaseballPlayer();
			break;
		case 7:
			retVal = new BaseballTeam();
			break;
		case 6:
			retVal = new BasketballPlayer();
			break;
		case 5:
			retVal = new BasketballTeam(-1);
			break;
		case 4:
			retVal = new FootballPlayer();
			break;
		case 3:
			retVal = new FootballTeam(-1);
			break;
		case 10:
			retVal = new HockeyPlayer();
			break;
		case 9:
			retVal = new HockeyTeam();
			break;
		case 12:
			retVal = new MotorRacingDriver(-1);
			break;
		case 11:
			retVal = new MotorRacingTeam(-1);
			break;
		case 13:
			retVal = new PgaPlayer();
			break;
		case 2:
			retVal = new SoccerPlayer(-1);
			break;
		case 1:
			retVal = new SoccerTeam(-1);
			break;
		case 99:
			retVal = new SportsTeam(-1);
			break;
		default:
			// Shouldn't get here.
			retVal = null;
		}
		
		return retVal;
	}
	
	/**
	 * parcel must be positioned at data written by the class that matches participantType, because
	 * each constructor reads its own fields in order. An unknown type returns null without reading
	 * anything.
	 */
	public static Participant createParticipant(Parcel parcel, int participantType)
	{
		Participant retVal = null;
		
		switch (participantType)
		{
		case 8:
			retVal = new BaseballPlayer(parcel);
			break;
		case 7:
			retVal = new BaseballTeam(parcel);
			break;
		case 6:
			retVal = new BasketballPlayer(parcel);
			break;
		case 5:
			retVal = new BasketballTeam(parcel);
			break;
		case 4:
			retVal = new FootballPlayer(parcel);
			break;
		case 3:
			retVal = new FootballTeam(parcel);
			break;
		case 10:
			retVal = new HockeyPlayer(parcel);
			break;
		case 9:
			retVal = new HockeyTeam(parcel);
			break;
		case 12:
			retVal = new MotorRacingDriver(parcel);
			break;
		case 11:
			retVal = new MotorRacingTeam(parcel);
			break;
		case 13:
			retVal = new PgaPlayer(parcel);
			break;
		case 2:
			retVal = new SoccerPlayer(parcel);
			break;
		case 1:
			retVal = new SoccerTeam(parcel);
			break;
		case 99:
			retVal = new SportsTeam(parcel);
			break;
		default:
			// Shouldn't get here.
			retVal = null;
		}
		
		return retVal;
	}

}

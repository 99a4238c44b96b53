package com.handmark.data.sports;

import android.os.Parcel;

import com.handmark.utils.Utils;

import org.xml.sax.Attributes;

/**
 * Abstract base class to represent a participant, such as a team or a player.
 */
public abstract class Participant extends SportsObject {

	public static final int PARTICIPANT_ACTION = 13;

	/**
	 * Participant is a soccer team
	 */
	public static final int PARTICIPANT_SOCCER_TEAM = 1;

	/**
	 * Participant is a soccer player
	 */
	public static final int PARTICIPANT_SOCCER_PLAYER = 2;

	/**
	 * Participant is a football team
	 */
	public static final int PARTICIPANT_FOOTBALL_TEAM = 3;

	/**
	 * Participant is a football player
	 */
	public static final int PARTICIPANT_FOOTBALL_PLAYER = 4;

	/**
	 * Participant is a basketball team
	 */
	public static final int PARTICIPANT_BASKETBALL_TEAM = 5;

	/**
	 * Participant is a basketball player
	 */
	public static final int PARTICIPANT_BASKETBALL_PLAYER = 6;

	/**
	 * Participant is a baseball team
	 */
	public static final int PARTICIPANT_BASEBALL_TEAM = 7;

	/**
	 * Participant is a baseball player
	 */
	public static final int PARTICIPANT_BASEBALL_PLAYER = 8;

	/**
	 * Participant is a hockey team
	 */
	public static final int PARTICIPANT_HOCKEY_TEAM = 9;

	/**
	 * Participant is a hockey player
	 */
	public static final int PARTICIPANT_HOCKEY_PLAYER = 10;
	
	/**
	 * Participant is a motor racing team
	 */
	public static final int PARTICIPANT_MOTOR_RACING_TEAM = 11;
	
	/**
	 * Participant is a motor racing driver
	 */
	public static final int PARTICIPANT_MOTOR_RACING_DRIVER = 12;
	
	/**
	 * Shares the value 13 with PARTICIPANT_ACTION, so a switch on the type cannot tell the two
	 * apart; isPlayer counts 13 as a player.
	 */
	public static final int PARTICIPANT_PGA_PLAYER = 13;

	/**
	 * Participant is a player
	 */
	public static final int PARTICIPANT_PLAYER = 98;
	
	/**
	 * Participant is a team
	 */
	public static final int PARTICIPANT_TEAM = 99;

	// -1 means no sport code has been set
	protected int mSportCode = -1;

	public Participant() {
	}

	public Participant(Parcel in) {
		super(in);
	}

	public Participant(Attributes attributes) {
		super(attributes);
	}

	/**
	 * Abstract method to retrieve the type for this participant instance.
	 */
	public abstract int getParticipantType();

	/**
	 * Only the sport-specific team codes count. The generic PARTICIPANT_TEAM (99) gives false
	 * here, as PARTICIPANT_PLAYER (98) does in isPlayer.
	 */
	public static boolean isTeam(int participant_type) {
		boolean bTeam;

		switch (participant_type) {
		case PARTICIPANT_BASEBALL_TEAM:
		case PARTICIPANT_BASKETBALL_TEAM:
		case PARTICIPANT_SOCCER_TEAM:
		case PARTICIPANT_FOOTBALL_TEAM:
		case PARTICIPANT_HOCKEY_TEAM:
		case PARTICIPANT_MOTOR_RACING_TEAM:
			bTeam = true;
			break;

		default:
			bTeam = false;
		}

		return bTeam;
	}

	public static boolean isPlayer(int participant_type) {
		boolean bPlayer;

		switch (participant_type) {
		case PARTICIPANT_BASEBALL_PLAYER:
		case PARTICIPANT_BASKETBALL_PLAYER:
		case PARTICIPANT_SOCCER_PLAYER:
		case PARTICIPANT_FOOTBALL_PLAYER:
		case PARTICIPANT_HOCKEY_PLAYER:
		case PARTICIPANT_MOTOR_RACING_DRIVER:
		case PARTICIPANT_PGA_PLAYER:
			bPlayer = true;
			break;
		default:
			bPlayer = false;
		}

		return bPlayer;
	}

	/**
	 * A -1 argument is ignored, so once a sport code is set this method can never reset it to
	 * unset.
	 */
	public void setSportCode(int sport_code) {
		if (sport_code != -1) {
			mSportCode = sport_code;
		}
	}

	public int getSportCode() {
		return mSportCode;
	}

	public String getIconUrl() {
		return "";
	}

	/**
	 * Needs both a non-empty ID and a non-empty icon URL. The base getIconUrl returns an empty
	 * string, so without an override this is always false.
	 */
	public boolean hasParticipantLogo() {
		if (getID().length() <= 0) {
			return false;
		}

		String participant_logo = getIconUrl();
		if (participant_logo.length() <= 0) {
			return false;
		}
		return true;
	}

	public SportsRank getRank(String container_id) {
		return null;
	}

	public SportsContentCode getContentCode(String name) {
		return null;
	}

	/**
	 * Sums the integer values of the given strings into one stat. For example "3" and "4" give
	 * "7". With no values the stat is "0", and the int sum wraps on overflow.
	 */
	protected SportsTeamStat createAdditiveStat(int stat_code, String... values) {
		SportsTeamStat stat = new SportsTeamStat(stat_code);
		int nval = 0;
		for (String val : values) {
			nval += Utils.ParseInteger(val);
		}
		stat.value = String.valueOf(nval);
		return stat;
	}
}

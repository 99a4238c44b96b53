/*
 * Base class for sports participants, built empty, from a Parcel or from SAX attributes, each
 * passed straight to SportsObject. Subclasses report a numeric type code, and isPlayer sorts these
 * codes into players and non-players. The class also tracks a sport code. It offers a helper that
 * sums string counts into a team stat.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.utils.Utils;

import org.xml.sax.Attributes;

public abstract class Participant extends SportsObject {

	static final int PARTICIPANT_TEAM = 99;
	protected static final int PARTICIPANT_SOCCER_TEAM = 1;
	protected static final int PARTICIPANT_SOCCER_PLAYER = 2;
	protected static final int PARTICIPANT_FOOTBALL_TEAM = 3;
	protected static final int PARTICIPANT_FOOTBALL_PLAYER = 4;
	protected static final int PARTICIPANT_BASKETBALL_TEAM = 5;
	protected static final int PARTICIPANT_BASKETBALL_PLAYER = 6;
    protected static final int PARTICIPANT_BASEBALL_TEAM = 7;
    protected static final int PARTICIPANT_BASEBALL_PLAYER = 8;
    protected static final int PARTICIPANT_HOCKEY_TEAM = 9;
    protected static final int PARTICIPANT_HOCKEY_PLAYER = 10;
	/**
	 * PARTICIPANT_ACTION and PARTICIPANT_PGA_PLAYER share the value 13, so isPlayer counts an
	 * ActionParticipant as a player.
	 */
	static final int PARTICIPANT_ACTION = 13;
    protected static final int PARTICIPANT_PGA_PLAYER = 13;
    /**
     * A value of -1 means no sport code has been set yet.
     */
    protected int mSportCode = -1;

	public Participant() {
		super();
	}

	public Participant(Parcel source) {
		super(source);
	}

	public Participant(Attributes attr) {
		super(attr);
	}
	
	public abstract int getParticipantType(); 
	
	/**
	 * Returns null here, and so does getRank. Callers must expect null unless a subclass returns
	 * something else.
	 */
	public SportsContentCode getContentCode(String code) {
		return null;
	}
	
	public SportsRank getRank(String type) {
        return null;
	}
	
	/**
	 * Sets the context the participant refers to, ie: nfl, soccer, hockey, etc.
	 * A value of -1 is ignored.
	 */
	public void setSportCode(int code) {
        if (code != -1) {
            mSportCode = code;
        }
	}
	
	public int getSportCode() {
		return mSportCode;
	}

    /**
     * Parses each value with Utils.ParseInteger and adds them in an int. For example, "3", "4" and
     * "10" give "17", and an empty argument list gives "0". A sum past Integer.MAX_VALUE wraps
     * around.
     */
    protected SportsTeamStat createAdditiveStat(int statId, String... values) {
        SportsTeamStat stat = new SportsTeamStat(statId);
        int total = 0;
        for(String value : values) {
            total+= Utils.ParseInteger(value);
        }
        stat.value = String.valueOf(total);
        return stat;
    }

	/**
	 * Every team code returns false here, including PARTICIPANT_TEAM (99), as does any code not
	 * listed.
	 */
	public static boolean isPlayer(int participantType) {
		return participantType == PARTICIPANT_SOCCER_PLAYER || participantType == PARTICIPANT_FOOTBALL_PLAYER ||
			participantType == PARTICIPANT_BASKETBALL_PLAYER ||
			participantType == PARTICIPANT_ACTION || participantType == PARTICIPANT_HOCKEY_PLAYER || participantType == PARTICIPANT_BASEBALL_PLAYER ||
			participantType == PARTICIPANT_PGA_PLAYER;
	}
}

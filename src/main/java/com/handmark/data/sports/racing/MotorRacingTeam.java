/*
 * Holds a motor-racing team's stats, which are parsed from XML attributes into numeric ids through
 * a lazily filled static name lookup. Stat reads go through getStatValue, which gives "-" for a
 * missing stat, and getWins is one such read. createPlayer builds MotorRacingDriver instances that
 * carry the team's sport code. The class adds no fields of its own, so parceling is left entirely
 * to SportsTeam.
 */
package com.handmark.data.sports.racing;

import android.os.Parcel;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsTeam;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class MotorRacingTeam extends SportsTeam {
	private static final String TAG = "MotorRacingTeam";
	
	/**
	 * Team ids start at 1001, so they never overlap the driver ids 1 to 30.
	 */
	public static final int STAT_pole_position = 1001;
	public static final int STAT_money = 1002;
	public static final int STAT_wins = 1003;
	
	public static final int STAT_second = 1004;
	public static final int STAT_third = 1005;
	public static final int STAT_finish_position_average = 1006;
	public static final int STAT_start_position_average = 1007;
	public static final int STAT_non_finishes = 1008;
	public static final int STAT_finishes = 1009;
	public static final int STAT_starts = 1010;
	public static final int STAT_finishes_top_20 = 1011;
	public static final int STAT_finishes_top_15 = 1012;
	public static final int STAT_finishes_top_10 = 1013;
	public static final int STAT_finishes_top_5 = 1014;
	public static final int STAT_laps_leading_percentage = 1015;
	public static final int STAT_laps_leading_total = 1016;
	public static final int STAT_laps_completed = 1017;
	public static final int STAT_points = 1018;
	public static final int STAT_speed_average = 1019;
	public static final int STAT_bonus = 1020;
	
	public static final int STAT_points_penalized = 1021;
	public static final int STAT_points_owner = 1022;
	public static final int STAT_place = 1023;
	public static final int STAT_start_position = 1024;

	/**
	 * This static flag means the 24 names below are registered once per process for this class.
	 */
	private static boolean LeagueStatsAdded = false; 

	public MotorRacingTeam(Parcel in) {
		// There is no extra state here, so the parent reads everything from the parcel.
		super(in);
	}  
	public MotorRacingTeam(int sportcode) {
		super(sportcode);
	}
	public MotorRacingTeam(int sportcode,Attributes atts) {
		super(sportcode,atts);
	}
	
	@Override
	public int getParticipantType() {
		return 11;
	}
	@Override
	protected Player createPlayer() {
		// Players are created with this team's sport code.
		return new MotorRacingDriver(mSportCode);
	}

	@Override
	public String getWins() {
		return getStatValue(STAT_wins);
	}
	
	@Override
	public String getStatValue(int statid) {
		SportsTeamStat teamstat = getStat(statid);
		// A stat that was never parsed reads as "-"; for example, with no wins attribute, getWins
		// returns "-".
		return (teamstat != null)?teamstat.value:"-";
	}

	
	/**
	 * Names are unprefixed, unlike the driver table: "wins" gives 1003, while null or an unknown
	 * name gives 0. The table has no lap or time entries, so a name such as "time" gives 0 and is
	 * logged as invalid.
	 */
	private static int statFromName(String name) {
		int ret = 0;
		if (name != null ) {
			if (mStatsLUT == null)
				mStatsLUT = new HashMap<String, Integer>();
			
			if (!LeagueStatsAdded) {
				LeagueStatsAdded = true;
				mStatsLUT.put("pole-position", 		STAT_pole_position);
				mStatsLUT.put("money", 				STAT_money);
				mStatsLUT.put("wins", 				STAT_wins);
				
				mStatsLUT.put("second", 				STAT_second);
				mStatsLUT.put("third", 				STAT_third);
				mStatsLUT.put("finish-position-average", STAT_finish_position_average);
				mStatsLUT.put("start-position-average", 	STAT_start_position_average);
				mStatsLUT.put("non-finishes", 		STAT_non_finishes);
				mStatsLUT.put("finishes", 			STAT_finishes);
				mStatsLUT.put("starts", 				STAT_starts);
				mStatsLUT.put("finishes-top-20", 	STAT_finishes_top_20);
				mStatsLUT.put("finishes-top-15", 	STAT_finishes_top_15);
				mStatsLUT.put("finishes-top-10", 	STAT_finishes_top_10);
				mStatsLUT.put("finishes-top-5", 		STAT_finishes_top_5);
				mStatsLUT.put("laps-leading-percentage", STAT_laps_leading_percentage);
				mStatsLUT.put("laps-leading-total", 	STAT_laps_leading_total);
				mStatsLUT.put("laps-completed", 		STAT_laps_completed);
				mStatsLUT.put("points", 				STAT_points);
				mStatsLUT.put("speed-average", 		STAT_speed_average);
				mStatsLUT.put("bonus", 				STAT_bonus);
				
				mStatsLUT.put("points-penalized", 	STAT_points_penalized);
				mStatsLUT.put("points-owner", 		STAT_points_owner);
				mStatsLUT.put("place", 				STAT_place);
				mStatsLUT.put("start-position", 		STAT_start_position);
			}
		
			if(mStatsLUT.containsKey(name))
				ret = mStatsLUT.get(name);
		}
		return ret;
	}

	@Override
	protected void setStats(String element_name, Attributes atts) {
		if (mStatsMap == null) {
			mStatsMap = new HashMap<>();
			mStatsList = new ArrayList<>();
		}
		int len = atts.getLength();
		for (int i = 0; i < len; i++) {
			String str = atts.getValue(i);
			if (str != null && str.length() > 0) {
				String ln = atts.getLocalName(i);
				// The attribute's local name is looked up directly, without the "mr-" prefix that
				// drivers add.
				int stat = statFromName(ln); 
				if (stat != 0) 
					setStat(stat, str);
				else if (!ln.equals("competition-scope")) { // competition-scope is expected and is not a stat
					Diagnostics.e(TAG, "invalid stat=" + ln);
				}
			}
		}
	}

}

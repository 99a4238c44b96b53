/*
 * Holds one motor-racing driver's data, parsed from XML attributes, and carries it across an
 * Android Parcel. Stat attributes pass through setStats, which turns each attribute name into a
 * numeric stat id through a lazily filled static lookup and stores the value under that id.
 * Lap-lead and win elements arrive through parseRaceLap and parseWin, and each is appended to its
 * own list. The Parcel constructor and writeToParcel must handle the same blocks after the
 * parent's data, in the same order.
 */
package com.handmark.data.sports.racing;

import android.os.Parcel;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class MotorRacingDriver extends Player {
	private static final String TAG = "MotorRacingDriver";

	/**
	 * Stat ids 1 to 30 are the keys in mStatsMap and in the parcel; 0 is kept free because
	 * statFromName returns it for an unknown name.
	 */
	public static final int STAT_pole_position = 1;
	public static final int STAT_money = 2;
	public static final int STAT_wins = 3;
	public static final int STAT_second = 4;
	public static final int STAT_third = 5;
	public static final int STAT_finish_position_average = 6;
	public static final int STAT_start_position_average = 7;
	public static final int STAT_non_finishes = 8;
	public static final int STAT_finishes = 9;
	public static final int STAT_starts = 10;
	public static final int STAT_finishes_top_20 = 11;
	public static final int STAT_finishes_top_15 = 12;
	public static final int STAT_finishes_top_10 = 13;
	public static final int STAT_finishes_top_5 = 14;
	public static final int STAT_laps_leading_percentage = 15;
	public static final int STAT_laps_leading_total = 16;
	public static final int STAT_laps_completed = 17;
	public static final int STAT_points = 18;
	public static final int STAT_speed_average = 19;
	public static final int STAT_bonus = 20;
	public static final int STAT_points_penalized = 21;
	public static final int STAT_points_owner = 22; 
	public static final int STAT_place = 23;
	public static final int STAT_start_position = 24; 
	public static final int STAT_qualifying_speed = 25;
	public static final int STAT_start_lap = 26;
	public static final int STAT_end_lap = 27; 	
	public static final int STAT_time = 28; 
	public static final int STAT_time_behind_leader = 29;
	public static final int STAT_laps_behind_leader = 30;

	
	/**
	 * This flag is static, so the lookup entries below are added once per process for this class,
	 * not once per instance.
	 */
	private static boolean LeagueStatsAdded = false; 
	/**
	 * These lists stay null until the first element is parsed or a nonzero count is read from a
	 * parcel, and the getters treat null as empty.
	 */
	protected ArrayList<SportsObject> laps_lead = null;
	protected ArrayList<SportsObject> wins = null;
	public MotorRacingDriver(int sportcode) {
		super();
		setSportCode(sportcode);
	}
	public MotorRacingDriver(int sportcode,Attributes atts) {
		super(atts);
		setSportCode(sportcode);
	}

	/**
	 * Must read exactly what writeToParcel writes after super: the action count and (type, action)
	 * pairs, then the ranking count and rankings, then the stat count and (key, stat) pairs, then
	 * the lap-lead count and laps, then the win count and wins.
	 * Changing one side alone misaligns every later read.
	 */
	public MotorRacingDriver(Parcel in) {
		super(in);
		int i,l,j,c;
		c = in.readInt();
		// The list is left null when the count is zero, so a list that was written empty comes
		// back as null.
		if(c>0)
			event_actions = new ArrayList<SportsAction>();
		SportsAction oAction;
		for(i=0;i<c;i++){
			// The action type is written ahead of each action, and it is handed with the parcel to
			// SportsAction.Create, which reads the action itself.
			j=in.readInt();
			oAction = SportsAction.Create(j, in);
			event_actions.add(oAction);
		}
		c = in.readInt();
		if(c>0)
			rankings = new ArrayList<SportsRank>();
		for(i=0;i<c;i++)
			rankings.add(new SportsRank(in));
		
		c = in.readInt();
		if(c>0){
			// The map and the list are created together so that each stat can be found by its key
			// and also in the order it was written.
			mStatsList = new ArrayList<>();
			mStatsMap = new HashMap<>();
		}
		SportsTeamStat oStat;
		for(i=0;i<c;i++){
			// The key comes before each stat because writeToParcel writes oStat.key ahead of the
			// stat body.
			l = in. readInt();
			oStat = new SportsTeamStat(in);
			mStatsMap.put(l, oStat);
			mStatsList.add(oStat);
		}

		c = in.readInt();
		if(c>0)
			laps_lead = new ArrayList<SportsObject>();
		for(i=0;i<c;i++)
			laps_lead.add(new SportsObject(in));

		c = in.readInt();
		if(c>0)
			wins = new ArrayList<SportsObject>();
		for(i=0;i<c;i++)
			wins.add(new SportsObject(in));
	}


	@Override
	public int getParticipantType() {
		// This is a fixed participant type for drivers; MotorRacingTeam returns 11.
		return 12;
	}

	@Override
	public int getPlayerPosition() {
		// Drivers carry no positional value, so this always returns 0.
		return 0;
	}

	@Override
	public void parseMetadata(Attributes atts) {
		super.parseMetadata(atts);
	}

	@Override
	public void parseCareerPhase(Attributes atts) {
		// Career-phase attributes are handled exactly as plain metadata.
		parseMetadata(atts);
	}

	/**
	 * Returns the stat id for a prefixed name, or 0 for null or an unknown name; for example
	 * "mr-wins" gives 3 and "mr-foo" gives 0.
	 */
	private static int statFromName(String name) {
		int ret = 0;
		if (name != null ) {
			if (mStatsLUT == null)
				mStatsLUT = new HashMap<String, Integer>();
			
			if (!LeagueStatsAdded) {
				// The flag is set before the entries are added, and all 30 names are registered in
				// this one pass.
				LeagueStatsAdded = true;
				mStatsLUT.put("mr-pole-position", 		STAT_pole_position);
				mStatsLUT.put("mr-money", 				STAT_money);
				mStatsLUT.put("mr-wins", 				STAT_wins);
				
				mStatsLUT.put("mr-second", 				STAT_second);
				mStatsLUT.put("mr-third", 				STAT_third);
				mStatsLUT.put("mr-finish-position-average", STAT_finish_position_average);
				mStatsLUT.put("mr-start-position-average", 	STAT_start_position_average);
				mStatsLUT.put("mr-non-finishes", 		STAT_non_finishes);
				mStatsLUT.put("mr-finishes", 			STAT_finishes);
				mStatsLUT.put("mr-starts", 				STAT_starts);
				mStatsLUT.put("mr-finishes-top-20", 	STAT_finishes_top_20);
				mStatsLUT.put("mr-finishes-top-15", 	STAT_finishes_top_15);
				mStatsLUT.put("mr-finishes-top-10", 	STAT_finishes_top_10);
				mStatsLUT.put("mr-finishes-top-5", 		STAT_finishes_top_5);
				mStatsLUT.put("mr-laps-leading-percentage", STAT_laps_leading_percentage);
				mStatsLUT.put("mr-laps-leading-total", 	STAT_laps_leading_total);
				mStatsLUT.put("mr-laps-completed", 		STAT_laps_completed);
				mStatsLUT.put("mr-points", 				STAT_points);
				mStatsLUT.put("mr-speed-average", 		STAT_speed_average);
				mStatsLUT.put("mr-bonus", 				STAT_bonus);
				
				mStatsLUT.put("mr-points-penalized", 	STAT_points_penalized);
				mStatsLUT.put("mr-points-owner", 		STAT_points_owner);
				mStatsLUT.put("mr-place", 				STAT_place);
				mStatsLUT.put("mr-start-position", 		STAT_start_position);
				mStatsLUT.put("mr-qualifying-speed", 	STAT_qualifying_speed);
				mStatsLUT.put("mr-start-lap", 			STAT_start_lap);
				
				mStatsLUT.put("mr-end-lap", 			STAT_end_lap);
				mStatsLUT.put("mr-time", 				STAT_time);
				mStatsLUT.put("mr-time-behind-leader", 	STAT_time_behind_leader);
				mStatsLUT.put("mr-laps-behind-leader", 		STAT_laps_behind_leader);


			}
		
			// Checking containsKey first avoids unboxing a null Integer from get when the name is
			// absent.
			if(mStatsLUT.containsKey(name))
				ret = mStatsLUT.get(name);
		}
		return ret;
	}

	@Override
	protected void setStats(String element_name, Attributes atts) {
		// The map and list are created lazily and together, because the Parcel constructor leaves
		// both null when there are zero stats.
		if (mStatsMap == null) {
			mStatsMap = new HashMap<>();
			mStatsList = new ArrayList<>();
		}
		int len = atts.getLength();
		for (int i = 0; i < len; i++) {
			String str = atts.getValue(i);
			// Null or empty values are skipped silently, without being logged.
			if (str != null && str.length() > 0) {
				String ln = atts.getLocalName(i);
				// driver stats are keyed with an "mr-" prefix in the shared lookup table
				int stat = statFromName("mr-" + ln);
				// For example, an attribute "wins" with value "4" becomes "mr-wins", then id 3,
				// then setStat(3, "4"); names that are not in the table are logged and dropped.
				if (stat != 0) 
					setStat(stat, str);
				 else 
					Diagnostics.e(TAG, "invalid stat=" + ln);

			}
		}
	}

	@Override
	public void parseRaceLap(Attributes atts) {
		if (laps_lead == null)
			laps_lead = new ArrayList<SportsObject>();
		// Laps are appended in arrival order with no duplicate check.
		laps_lead.add(new SportsObject(atts));
	}

	public int getLapCount() {
		return (laps_lead != null)?laps_lead.size():0;
	}
	
	public SportsObject getLap(int position) {
		// A negative or out-of-range index returns null; for example, getLap(2) on two laps gives
		// null.
		return (laps_lead != null && position >= 0 && position < laps_lead.size())?laps_lead.get(position):null;
	}

	@Override
	public void parseWin(Attributes atts) {
		if (wins == null)
			wins = new ArrayList<SportsObject>();
		// Wins are appended in arrival order with no duplicate check.
		wins.add(new SportsObject(atts));
	}

	public int getWinCount() {
		return (wins != null)?wins.size():0;
	}
	
	public SportsObject getWin(int position) {
		return (wins != null && position >= 0 && position < wins.size())?wins.get(position):null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int i,c;
		// The parent's data is written first because the Parcel constructor reads super(in) before
		// anything else.
		super.writeToParcel(dest, flags);
		if(event_actions!=null){
			dest.writeInt(event_actions.size());
			for(SportsAction oAction : event_actions){
				dest.writeInt(oAction.getActionType());
				oAction.writeToParcel(dest, flags);
			}
		}else
			dest.writeInt(0);

		if(rankings!=null){
			dest.writeInt(rankings.size());
			for(SportsRank oRank : rankings)
				oRank.writeToParcel(dest, flags);
		}else
			dest.writeInt(0);
		
		SportsStat oStat = null;
		if(mStatsList!=null){
			dest.writeInt(mStatsList.size());
			for(i=0,c=mStatsList.size();i<c;i++){
				oStat = mStatsList.get(i);
				dest.writeInt(oStat.key);
				oStat.writeToParcel(dest, flags);
			}
		}else
			dest.writeInt(0);

		// The lap-lead and win blocks come last, matching the final two reads in the Parcel
		// constructor.
		if(laps_lead!=null){
			dest.writeInt(laps_lead.size());
			for(SportsObject oLap : laps_lead)
				oLap.writeToParcel(dest, flags);
		}else
			dest.writeInt(0);

		if(wins!=null){
			dest.writeInt(wins.size());
			for(SportsObject oWin : wins)
				oWin.writeToParcel(dest, flags);
		}else
			dest.writeInt(0);
	}
	
}

/*
 * Represents a golfer whose stats, rounds and holes are filled from XML attributes and carried
 * across Android parcels. The attribute constructor sets sport code 29 and then parses metadata.
 * parseRound appends a PgaRound and makes it current, and parseHole adds holes to that current
 * round. setStats maps attribute names to ids through a pga-prefixed lookup table and stores them
 * with setStat. writeToParcel and the parcel constructor must handle the same four counted
 * sections in the same order after the base fields.
 */
package com.handmark.data.sports.pga;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

@SuppressLint("UseSparseArrays")
public class PgaPlayer extends Player {


	/**
	 * Stat ids. None of them is 0, because statFromName uses 0 for an unknown name.
	 */
	public static final int STAT_points_previous = 1;
	public static final int STAT_points = 2;
	public static final int STAT_money_value = 3;
	public static final int STAT_money = 4;
	public static final int STAT_strokes = 5;
	public static final int STAT_average = 6;
	public static final int STAT_rounds = 7;
	public static final int STAT_course_id = 8;

	public static final int STAT_course = 9;
	public static final int STAT_score = 10;
	public static final int STAT_round_number = 11;
	public static final int STAT_par = 12;
	public static final int STAT_hole = 13;	
	public static final int STAT_score_under_par = 14;
	
	public PgaPlayer() {
		super();
		mSportCode = 29;
	}
	
	/**
	 * mSportCode is set before parseMetadata runs, so it already holds 29 during that call.
	 */
	public PgaPlayer(final Attributes atts) {
		super(atts);
		mSportCode = 29;
		parseMetadata(atts);
	}
	/**
	 * All parsed rounds in arrival order. It stays null until the first parseRound, or when a
	 * parcel held no rounds.
	 */
	private ArrayList<PgaRound> rounds;
	/**
	 * The round that parseHole feeds. It is not written to parcels, so after unparceling it is
	 * null and holes are ignored until parseRound runs again.
	 */
	private PgaRound curRound;
	
	/**
	 * Reads the sections in the exact order writeToParcel writes them: actions, rankings, stats
	 * and rounds, each preceded by its count. A count of 0 leaves that collection null, so a list
	 * written empty comes back as null.
	 */
	public PgaPlayer(final Parcel in) {
		super(in);
		int count = in.readInt();
		if (count > 0) {
			event_actions = new ArrayList<SportsAction>();
		}
		for (int i = 0; i < count; ++i) {
			int actionType = in.readInt();
			SportsAction action = SportsAction.Create(actionType, in); // create the action based on the type and return it fully populated from parcel
			event_actions.add(action);
		}
		count = in.readInt();
		if (count > 0) {
			rankings = new ArrayList<SportsRank>();
		}
		for (int i = 0; i < count; ++i) {
			SportsRank r = new SportsRank(in);
			rankings.add(r);
		}
		
		count = in.readInt();
		if (count > 0) {
			mStatsList = new ArrayList<SportsStat>();
			mStatsMap = new HashMap<Integer,SportsStat>();
		}
		for (int i = 0; i < count; ++i) {
			// The key written before each stat is used only as its map key. The stats come back as
			// SportsTeamStat objects.
			int key = in.readInt();
			SportsTeamStat s = new SportsTeamStat(in);
			mStatsMap.put(key, s);
			mStatsList.add(s);
		}
		
		count = in.readInt();
		if (count > 0) {
			rounds = new ArrayList<PgaRound>();
			for (int i = 0; i < count; ++i) {
				PgaRound r = new PgaRound(in);
				rounds.add(r);
			}
		}
		
	}
	
	@Override
	public int getParticipantType() {
		return 13;
	}

	/**
	 * Each round element starts a new PgaRound, and the holes that follow are attached to it by
	 * parseHole.
	 */
	@Override
	public void parseRound(Attributes atts)	{
		if(rounds == null){
			rounds = new ArrayList<PgaRound>();
		}
		curRound = new PgaRound(atts);
		rounds.add(curRound);
	}
	
	@Override
	public void parseHole(Attributes atts) {
		// Holes that arrive before any round are dropped.
		if(curRound!=null){
			curRound.parseHole(atts);
		}
	}
	
	@Override
	public int getPlayerPosition()	{
		// position has no meaning for PGA
		return 0;
	}
	
	public int getRoundCount()
	{
		return rounds != null ? rounds.size() : 0;		
	}
		
	/**
	 * The index is 0-based. Anything outside 0 to size minus 1, or having no rounds at all, gives
	 * null.
	 */
	public PgaRound getRound(int position){
		return rounds != null && position>=0 && position<rounds.size() ? rounds.get(position) : null;
	}
	
	/**
	 * current-round is 1-based, so a value of 2 selects index 1, the second round parsed. A value
	 * of 0 gives index -1 and therefore null.
	 */
	public PgaRound getCurrentRound(){
		int current_round = getPropertyValueInt("current-round");
		return getRound(current_round-1);
	}
	
	private static boolean LeagueStatsAdded = false; // the shared lookup table is filled only once
	/**
	 * Fills the lookup table with pga-prefixed names on its first call. It then returns the id for
	 * name, or 0 when name is null or not in the table.
	 */
	private static int statFromName(final String name) {
		int astat = 0;
		if (null != name) {
			if (null == mStatsLUT) {
				mStatsLUT = new HashMap<String,Integer>();
			}
			if (!LeagueStatsAdded) {
				LeagueStatsAdded = true;
				mStatsLUT.put("pga-points-previous", STAT_points_previous);
				mStatsLUT.put("pga-points", STAT_points);
				mStatsLUT.put("pga-money-value", STAT_money_value);
				mStatsLUT.put("pga-money", STAT_money);
				mStatsLUT.put("pga-strokes", STAT_strokes);
				mStatsLUT.put("pga-average", STAT_average);
				mStatsLUT.put("pga-rounds", STAT_rounds);
				mStatsLUT.put("pga-course-id", STAT_course_id);
				mStatsLUT.put("pga-course", STAT_course);
				mStatsLUT.put("pga-score", STAT_score);
				mStatsLUT.put("pga-round-number", STAT_round_number);
				mStatsLUT.put("pga-par", STAT_par);
				mStatsLUT.put("pga-hole", STAT_hole);
				mStatsLUT.put("pga-score-under-par", STAT_score_under_par);
			}
			if (mStatsLUT.containsKey(name)) {
				astat = mStatsLUT.get(name);
			}
		}
		return astat;
	}
	
	/**
	 * Treats every non-empty attribute as a stat, and element_name is not used. Its name gets the
	 * pga- prefix before the lookup, so attribute money becomes pga-money and id 4. Unknown names
	 * are logged and skipped.
	 */
	@Override
	protected void setStats(final String element_name, final Attributes atts) {
		if (mStatsMap == null) {
			mStatsMap = new HashMap<Integer, SportsStat>();
			mStatsList = new ArrayList<SportsStat>();
		}
		final int count = atts.getLength();
		for (int i = 0; i < count; ++i) {
			final String value = atts.getValue(i);
			if (value != null && value.length() > 0) {
				final String key = atts.getLocalName(i);
				int s = statFromName("pga-" + key); // only pga stats
				if (0 != s) {
					setStat(s, value);
				} else {
					Diagnostics.e(TAG, "invalid stat="+key);
				}
			}
		}
		
	}
	
	/**
	 * Writes the base fields first, then four sections, each a count followed by its entries. A
	 * null collection is written as count 0. Each action is written after its type and each stat
	 * after its key, and the parcel constructor reads those back first.
	 */
	@Override
	public void writeToParcel(Parcel dest,int flags){
		super.writeToParcel(dest, flags);
		if(event_actions!=null){
			dest.writeInt(event_actions.size());
			for(SportsAction action : event_actions){
				dest.writeInt(action.getActionType());
				action.writeToParcel(dest, flags);
			}
		}else{
			dest.writeInt(0);
		}
		
		if(rankings!=null){
			dest.writeInt(rankings.size());
			for(SportsRank r : rankings){
				r.writeToParcel(dest,flags);				
			}
		}else{
			dest.writeInt(0);
		}
		
		if(mStatsList!=null){
			dest.writeInt(mStatsList.size());
			for(SportsStat s : mStatsList){
				dest.writeInt(s.key);
				s.writeToParcel(dest,flags);
			}
		}else{
			dest.writeInt(0);
		}
		
		if(rounds!=null){
			dest.writeInt(rounds.size());
			for(PgaRound r : rounds){
				r.writeToParcel(dest, flags);
			}
		}else{
			dest.writeInt(0);
		}
	}
	
    /**
     * Standard Android Parcelable creator, which rebuilds a player through the parcel constructor.
     */
    public static final Parcelable.Creator<PgaPlayer> CREATOR = new Parcelable.Creator<PgaPlayer>() {
        @Override
        public PgaPlayer createFromParcel(Parcel in) {
            return new PgaPlayer(in);
        }

        @Override
        public PgaPlayer[] newArray(int size) {
            return new PgaPlayer[size];
        }
    };

	private static final String TAG = "PgaPlayer";

}

/*
 * Golf player parsed from SAX attributes and carried through Parcels. parseRound appends a new
 * PgaRound and makes it current, and parseHole adds holes only to that current round, so hole
 * elements must come after the round they belong to. Stats are looked up under a "pga-" prefixed
 * name in a lazily filled static table and stored through setStat. writeToParcel appends four
 * count-prefixed sections (actions, rankings, stats, rounds) after the base Player data, and the
 * Parcel constructor reads them back in exactly that order, so the two must change together.
 */
package com.cydevia.data.sports.pga;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsRank;
import com.cydevia.data.sports.SportsStat;
import com.cydevia.data.sports.SportsTeamStat;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class PgaPlayer extends Player
{
	private static final String TAG = "PgaPlayer";
	
	
	public static final String PROPERTY_FEATURED = "featured";
	public static final String PROPERTY_FEATURED_URL = "featuredurl";
	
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
	
	private ArrayList<PgaRound> rounds;
	/**
	 * curRound is the round added most recently and the target of parseHole; it stays null until
	 * the first parseRound, and any hole parsed before then is dropped.
	 */
	private PgaRound curRound;
	
	
    public static final int STAT_points = 2;
    public static final int STAT_money = 4;
    public static final int STAT_average = 6;
    public static final int STAT_rounds = 7;

	private static final int STAT_points_previous = 1;
	private static final int STAT_money_value = 3;
	private static final int STAT_strokes = 5;
	private static final int STAT_course_id = 8;
	private static final int STAT_course = 9;
	private static final int STAT_score = 10;
	private static final int STAT_round_number = 11;
	private static final int STAT_par = 12;
	private static final int STAT_hole = 13;
	private static final int STAT_score_under_par = 14;
	
		
	public PgaPlayer()
	{
		mSportCode = 29;
	}
	
	
    public PgaPlayer(Attributes localAttributes)
    {
        super(localAttributes);
		mSportCode = 29;
        parseMetadata(localAttributes);
	}

	
	@Override
	public void parseRound(Attributes attrs)
	{
		if (rounds == null)
			rounds = new ArrayList<PgaRound>();
		curRound = new PgaRound(attrs);
		rounds.add(curRound);
	}
	
	
	@Override
	public void parseHole(Attributes attrs)
	{
		if (curRound != null)
			curRound.parseHole(attrs);
	}
	
	
	public int getRoundCount() {
		if (rounds != null)
			return rounds.size();
		return 0;
	}
	
	
	/**
	 * The index is 0-based; an index out of range, or having no rounds, yields null rather than an
	 * exception.
	 */
	public PgaRound getRound(int round) {
		if (rounds != null && round >= 0 && round < rounds.size())
			return rounds.get(round);
		return null;
	}
	
	
	/**
	 * current-round is 1-based, hence the minus one: a value of 2 selects index 1, and a value
	 * outside the stored rounds returns null.
	 */
	public PgaRound getCurrentRound() {
		return getRound(getPropertyValueInt("current-round")-1);
	}
	
	
	@Override
	public int getPlayerPosition() {
		// no such thing in golf
		return 0;
	}
	
	
	/**
	 * Guards the one-time filling of mStatsLUT with the golf names below.
	 */
	private static boolean LeagueStatsAdded;


	// maps prefixed attribute names to stat keys; the table is filled on first use
	private static int statFromName(String local)
	{
		// Returns 0 when the name is null or not in the table; no golf key is 0, so 0 can mark an
		// unknown name.
		int ret = 0;
		if (null == local) return ret;

		if (null == mStatsLUT) mStatsLUT = new HashMap<String, Integer>();
		if (!LeagueStatsAdded)
		{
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
		if (mStatsLUT.containsKey(local))
			ret = mStatsLUT.get(local);
		return ret;
	}


	/**
	 * Null and empty values are both skipped. Every other attribute name gets the prefix; for
	 * example "money" becomes "pga-money" and maps to key 4, while unmatched names are logged.
	 */
	@Override
	protected void setStats(String scope, Attributes attrs)
	{
		if (null == mStatsMap) {
			mStatsMap = new HashMap<>();
			mStatsList = new ArrayList<>();
		}

		int num_attrs = attrs.getLength();
		for (int i=0; i<num_attrs; ++i)
		{
			String value = attrs.getValue(i);
			if (null == value) continue;
			if (value.length() <= 0) continue;
			String local = attrs.getLocalName(i);
			// lookup keys carry a "pga-" prefix
			int key = statFromName("pga-" + local);
			if (key != 0) setStat(key, value);
			else Diagnostics.e(TAG, "invalid stat=" + local);
		}

		return;
	} // setStats
	
	
	
	/**
	 * Writes a count before each section, or 0 when the list is null, so the reader knows how many
	 * entries follow. Each action is preceded by its action type and each stat by its key; the
	 * Parcel constructor reads these first to choose the SportsAction subclass and the map key.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		
		if (event_actions != null) {
			out.writeInt(event_actions.size());
			for (SportsAction action : event_actions) {
				out.writeInt(action.getActionType());
				action.writeToParcel(out, flags);
			}
		}
		else
			out.writeInt(0);
		
		if (rankings != null) {
			out.writeInt(rankings.size());
			for (SportsRank obj : rankings) {
				obj.writeToParcel(out, flags);
			}
		}
		else	
			out.writeInt(0);
		
		if (mStatsList != null) {
			out.writeInt(mStatsList.size());
			for (SportsStat obj : mStatsList) {
				out.writeInt(obj.key);
				obj.writeToParcel(out, flags);
			}
		}
		else	
			out.writeInt(0);
		
		if (rounds != null) {
			out.writeInt(rounds.size());
			for (PgaRound round : rounds)
				round.writeToParcel(out, flags);
		}
		else
			out.writeInt(0);
	}
	
	
	/**
	 * Reads the sections in the order writeToParcel wrote them. A list is allocated only when its
	 * count is positive, so an empty or null section comes back as null. Stats are rebuilt as
	 * SportsTeamStat objects and added to both the map and the list.
	 */
	public PgaPlayer(Parcel in)
	{
		super(in);
		
		int count = in.readInt();
		if (count > 0) {
			event_actions = new ArrayList<>();
		}
		for (int i=0; i<count; ++i) {
			SportsAction action = SportsAction.Create(in.readInt(), in);
			event_actions.add(action);
		}
		
		count = in.readInt();
		if (count > 0) {
			rankings = new ArrayList<>();
		}
		for (int i=0; i<count; ++i) {
			SportsRank rank = new SportsRank(in);
			rankings.add(rank);
		}
		
		count = in.readInt();
		if (count > 0) {
			mStatsList = new ArrayList<>();
			mStatsMap = new HashMap<>();
		}
		for (int i=0; i<count; ++i) {
			int key = in.readInt();
			SportsTeamStat stat = new SportsTeamStat(in);
			mStatsMap.put(key, stat);
			mStatsList.add(stat);
		}
		
		count = in.readInt();
		if (count > 0) {
			rounds = new ArrayList<PgaRound>();
			for (int i=0; i<count; ++i) {
				PgaRound round = new PgaRound(in);
				rounds.add(round);
			}
		}
		
	}
	
	
	@Override
	public int getParticipantType() {
		return 13;
	}

}

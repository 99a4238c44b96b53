/*
 * Models one team in a sports data tree: a string property bag plus lazily created lists of
 * players, injured players, event actions, period sub-scores, content codes, outcome totals,
 * rankings, ratings, rounds and keyed team stats. An XML parser fills it through the parse*
 * methods with SAX Attributes, and live updates arrive through addSubScore, setSubScore,
 * applyTorqScores and setStat. The display getters build names, records and outcomes, falling back
 * between properties, outcome totals and fixed text. Subclasses supply createPlayer and stat
 * parsing. The Parcel constructor must read the sections in exactly the order writeToParcel writes
 * them.
 */
package com.handmark.data.sports;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

@SuppressLint("UseSparseArrays")
public abstract class Team extends Participant
{
	// outcome
	public static final int OUTCOME_WIN = 1;
	public static final int OUTCOME_LOSS = 2;
	public static final int OUTCOME_TIE = 3;
	public static final int OUTCOME_UNDECIDED = 4;
	public static final int OUTCOME_FOREIT = 5;

	// defines
	public static final String abbreviation = "abbreviation";
	public static final String cbs_abbreviation = "cbs-abbreviation";
	public static final String wins = "wins";
	public static final String losses = "losses";
	public static final String ties = "ties";
	public static final String events_home = "events-home";
	public static final String events_away = "events-away";
	public static final String events_ot = "events-overtime";
	public static final String win = "win";
	public static final String loss = "loss";
	public static final String tie = "tie";
	public static final String undecided = "undecided";
	public static final String city = "city";
	public static final String nickname = "nickname";
	public static final String full_name = "full";
	public static final String conference = "conference";
	public static final String division = "division";
	public static final String winning_percentage = "winning-percentage";
	public static final String standing_points = "standing-points";
	public static final String events_played = "events-played";
	public static final String events_all = "events-all";
	public static final String event_outcome = "event-outcome";
	public static final String score = "score";
	public static final String team_icon_url = "team-icon-url";
	public static final String league = "league";
	private static final String mascot = "mascot";

	// first stat id per sport
	public static final int STAT_FIRST_BASEBALL = 0;
	public static final int STAT_FIRST_BASKETBALL = 200;
	public static final int STAT_FIRST_FOOTBALL = 400;
	public static final int STAT_FIRST_ICE_HOCKEY = 600;
	public static final int STAT_FIRST_SOCCER = 800;
	public static final int STAT_FIRST_MOTOR_RACING = 1000;
	public static final int STAT_FIRST_PGA = 1200;

	protected static HashMap<String, Integer> mStatsLUT = null;

	// scope values
	protected static final int SCOPE_LEAGUE = 1;
	protected static final int SCOPE_OPPOSING = 2;
	protected static final int SCOPE_CONFERENCE = 3;
	protected static final int SCOPE_CONF_OPPOSING = 4;
	
	/**
	 * Lazily filled cache for getEventOutcome.
	 */
	private int mEventOutcome = 0;
	/**
	 * Shared by every Team; the constructors set it to "default" the first time it is empty.
	 */
	private static String display_name_config = "";
	/**
	 * Per-instance copy of the shared setting that getDisplayName reads; it stays empty for sport
	 * codes 13 and 14.
	 */
	private String ldisplay_name_config = "";
	
	/**
	 * The lists below stay null until the first item is added; the count and lookup methods treat
	 * null as empty.
	 */
	protected ArrayList<Player> players = null;
	protected ArrayList<Player> injuredplayers = null;	
	protected ArrayList<SportsAction> event_actions = null;
	protected ArrayList<SportsSubScore> subScores = null;
	protected ArrayList<SportsContentCode> contentCodes = null;
	protected ArrayList<SportsOutcomeTotal> outcomeTotals = null;
	protected ArrayList<SportsRank> rankings = null;
	protected ArrayList<SportsRating> ratings = null;
	protected ArrayList<SportsObject> rounds = null;
	/**
	 * mStatsMap and mStatsList hold the same SportsTeamStat objects: the map gives lookup by stat
	 * id, the list keeps insertion order and is what gets parceled.
	 */
	protected HashMap<Integer, SportsTeamStat> mStatsMap = null;
	protected ArrayList<SportsTeamStat> mStatsList = null;

	protected int mCompetitionScope = 0;

	private static final String TAG = "Team";
	
	@Override
	protected String TAG()
	{
		return TAG;
	}
	
	/**
	 * Teams with sport code 13 or 14 keep an empty local display setting, so getDisplayName takes
	 * its default branch (full name first).
	 */
	public Team(int sportcode)
	{
		mSportCode = sportcode;

		if (display_name_config.length() == 0)
		{
			display_name_config = "default";
		}
		
		if (sportcode != 13 && sportcode != 14)
		{
			// store the value to the local var so that the display
			// name for the team can be altered locally.
			ldisplay_name_config = display_name_config;
		}
	}

	public Team(int sportcode, Attributes atts)
	{
		// The base class gets no attributes; only "id" and "cbs-id" are copied here, and the rest
		// come later through parseMetadata and parseName.
		super((Attributes) null);

		if (atts != null)
		{
			ID = atts.getValue("id");

			String cbsid = atts.getValue("cbs-id");
			if (cbsid != null)
			{
				setProperty("cbs-id", cbsid);
			}
		}

		mSportCode = sportcode;

		if (display_name_config.length() == 0)
		{
			display_name_config = "default";
		}
		
		if (sportcode != 13 && sportcode != 14)
		{
			// store the value to the local var so that the display
			// name for the team can be altered locally.
			ldisplay_name_config = display_name_config;
		}
	}

	public Team(Parcel in)
	{
		// Each section read here is a count followed by that many items, in the same order
		// writeToParcel writes them; a mismatch would misread every later field.
		super(in);

		int count = in.readInt();
		// A zero count leaves the list null, as it was before parceling.
		if (count > 0)
			players = new ArrayList<Player>();

		int i;
		for (i = 0; i < count; ++i)
		{
			// Each player is preceded by its participant type, so the factory can build the right
			// subclass before the cast to Player.
			int participantType = in.readInt();
			Player p = (Player) SportsFactory.createParticipant(in, participantType);
			players.add(p);
		}

		count = in.readInt();
		if (count > 0)
			injuredplayers = new ArrayList<Player>();
		for (i = 0; i < count; ++i)
		{
			int participantType = in.readInt();
			Player p = (Player) SportsFactory.createParticipant(in, participantType);
			injuredplayers.add(p);
		}

		count = in.readInt();
		if (count > 0)
			event_actions = new ArrayList<SportsAction>();
		for (i = 0; i < count; ++i)
		{
			// The action type written before each action selects which SportsAction to create.
			int actionType = in.readInt();
			event_actions.add(SportsAction.Create(actionType, in));
		}

		count = in.readInt();
		if (count > 0)
			subScores = new ArrayList<SportsSubScore>();
		for (i = 0; i < count; ++i)
		{
			subScores.add(new SportsSubScore(in));
		}

		count = in.readInt();
		if (count > 0)
			contentCodes = new ArrayList<SportsContentCode>();
		for (i = 0; i < count; ++i)
		{
			contentCodes.add(new SportsContentCode(in));
		}

		count = in.readInt();
		if (count > 0)
			outcomeTotals = new ArrayList<SportsOutcomeTotal>();
		for (i = 0; i < count; ++i)
		{
			outcomeTotals.add(new SportsOutcomeTotal(in));
		}

		count = in.readInt();
		if (count > 0)
			rankings = new ArrayList<SportsRank>();
		for (i = 0; i < count; ++i)
		{
			rankings.add(new SportsRank(in));
		}

		count = in.readInt();
		if (count > 0)
			ratings = new ArrayList<SportsRating>();
		for (i = 0; i < count; ++i)
		{
			ratings.add(new SportsRating(in));
		}

		count = in.readInt();
		// The map and list are rebuilt together so both hold the same stat objects.
		if (count > 0) 
		{
			mStatsList = new ArrayList<SportsTeamStat>();
			mStatsMap = new HashMap<Integer, SportsTeamStat>();
		}
		for (i = 0; i < count; ++i)
		{
			// The stat id is written before each stat, so the map key is restored without relying
			// on the stat itself.
			int key = in.readInt();
			SportsTeamStat s = new SportsTeamStat(in);
			mStatsMap.put(key, s);
			mStatsList.add(s);
		}

		// Read last, matching the final write in writeToParcel.
		mSportCode = in.readInt();
	}
	
	// stat ids for the team overview; none by default
	public int[] getOverallIdList()
	{
		return new int[0];
	}

	// stat ids for the team stats; none by default
	public int[] getStatIdList()
	{
		return new int[0];
	}

	/**
	 * Copies every non-empty attribute into the property bag under its local name; null or empty
	 * values are skipped, so earlier values are kept.
	 */
	public void parseMetadata(Attributes atts)
	{
		int count = atts.getLength();

		for (int i = 0; i < count; ++i)
		{
			String value = atts.getValue(i);

			if ((null != value) && (value.length() > 0))
			{
				// A later attribute with the same local name overwrites the earlier property.
				setProperty(atts.getLocalName(i), value);
			}
		}
	}

	public void parseStats(String element_name, Attributes atts)
	{
		setStats(element_name, atts);
	}

	public void parseSubScore(Attributes atts)
	{
		if (subScores == null)
			subScores = new ArrayList<SportsSubScore>();

		subScores.add(new SportsSubScore(atts));
	}

	public void parseSubScoreAttempt(Attributes atts)
	{

	}

	public void parseOutcomeTotals(Attributes atts)
	{
		if (outcomeTotals == null)
			outcomeTotals = new ArrayList<SportsOutcomeTotal>();
		outcomeTotals.add(new SportsOutcomeTotal(atts));
	}

	/**
	 * Reads the name element's full, nickname, abbreviation and cbs-abbreviation attributes into
	 * properties of the same names.
	 */
	public void parseName(Attributes atts)
	{
		setProperty("full", atts.getValue("full"));
		setProperty("nickname", atts.getValue("nickname"));
		setProperty("abbreviation", atts.getValue("abbreviation"));

		// cbs team abbreviation
		setProperty("cbs-abbreviation", atts.getValue("cbs-abbreviation"));
	}
	
	public void parseRank(Attributes atts)
	{
		if (rankings == null)
			rankings = new ArrayList<SportsRank>();
		rankings.add(new SportsRank(atts));
	}

	public void addRank(SportsRank rank)
	{
		if (rankings == null)
			rankings = new ArrayList<SportsRank>();
		rankings.add(rank);
	}

	public void addRound(SportsObject round)
	{
		if (rounds == null)
			rounds = new ArrayList<SportsObject>();
		rounds.add(round);
	}
	
	/**
	 * Returns null when there are no rounds or the position is past the end.
	 */
	public SportsObject getRound(int position)
	{
		if (rounds != null)
		{
			if (position < rounds.size())
			{
				return rounds.get(position);
			}
		}
		return null;
	}

	public void parseRating(Attributes atts)
	{
		if (ratings == null)
			ratings = new ArrayList<SportsRating>();
		ratings.add(new SportsRating(atts));
	}

	public void parseSportsContentCode(Attributes atts)
	{
		if (contentCodes == null)
			contentCodes = new ArrayList<SportsContentCode>();
		contentCodes.add(new SportsContentCode(atts));
	}

	/***
	 * a team subclass is expected to parse its stat elements and store them
	 * with setStat
	 * 
	 * @param element_name
	 * @param atts
	 */
	protected void setStats(String element_name, Attributes atts)
	{

	}

	protected abstract Player createPlayer();

	public void onTeamStatsUpdated(JSONObject teamStatsObject)
	{
		Diagnostics.e(TAG, "onTeamStatsUpdated NOT IMPL!");
	}
	
	public void onTeamLeadersUpdated(JSONObject teamStatsObject)
	{
		Diagnostics.e(TAG, "onTeamLeadersUpdated NOT IMPL!");
	}
	
	public void onPlayerStatsUpdated(JSONArray player)
	{
		Diagnostics.e(TAG, "onPlayerStatsUpdated NOT IMPL!");
	}
	
	public void onPlayerYtdStatsUpdated(JSONArray playersArray)
	{
		Diagnostics.e(TAG, "onPlayerYtdStatsUpdated NOT IMPL!");
	}
	
	public void onRosterUpdated(JSONObject roster)
	{
		Diagnostics.e(TAG, "onRosterUpdated NOT IMPL!");
	}
	

	@Override
	public String getIconUrl()
	{
		return getPropertyValue(team_icon_url);
	}

	/**
	 * Each clinched* flag is true only when the property is exactly the text "true".
	 */
	public boolean clinchedHomefieldAdvantage()
	{
		return getPropertyValue("clinched-home-field").equals("true");
	}

	public boolean clinchedConference()
	{
		return getPropertyValue("conference-first").equals("true");
	}

	public boolean clinchedDivision()
	{
		return getPropertyValue("clinched-division").equals("true");
	}

	public boolean clinchedWildcard()
	{
		return getPropertyValue("clinched-wildcard").equals("true");
	}

	public boolean clinchedPlayoffSpot()
	{
		return getPropertyValue("clinched-playoff-spot").equals("true");
	}

	/**
	 * The local setting picks the first source: "mascot" uses getTeamName, "city" uses
	 * getCityName, anything else uses the full name, and each falls back to the other name when
	 * empty. Example with the "default" setting, an empty "full" and "sc:fnm" of "Hawks": the full
	 * name is empty, so the result is "Hawks".
	 */
	public String getDisplayName()
	{
		String sDname;
		
		if (ldisplay_name_config.equals(mascot))
		{
			sDname = getTeamName();
			if (sDname.length() == 0)
				sDname = getFullName();
		}
		else if (ldisplay_name_config.equals(city))	
		{
			sDname = getCityName();
			if (sDname.length() == 0)
				sDname = getFullName();
		}
		else
		{
			sDname = getFullName();
			
			if (sDname.length() == 0)
				sDname = getTeamName();
		}
		
		// Last fallback; getCityName turns an empty city into "TBD".
		if (sDname.length() == 0)
		{
			// no full or team name, fall back to the city field
			sDname = getCityName();
		}

		return sDname;
	}

	public String getFullName()
	{
		return getPropertyValue(full_name);
	}

	/**
	 * Empty city becomes the text "TBD", so callers always get a non-empty name from here.
	 */
	public String getCityName()
	{
		String sCity = getPropertyValue(city);
		if (sCity.length() == 0)
		{
			sCity = "TBD";
		}

		return sCity;
	}
	
	/**
	 * The "sc:fnm" property wins; otherwise sport code 33 uses the full name and all other codes
	 * use the city, which may be "TBD".
	 */
	public String getTeamName()
	{
		String sMascot = getPropertyValue("sc:fnm");
		if (sMascot.length() <= 0)
		{
			// sport code 33 uses the full name
			if (getSportCode() == 33)
			{
				sMascot = getPropertyValue(full_name);
			}
			else
			{
				sMascot = getCityName();
			}
		}

		return sMascot;		
	}

	/**
	 * Order tried: abbreviation, then cbs-abbreviation, then for sport code 33 the full name
	 * (which may itself be empty), and for every other code "TBD".
	 */
	public String getAbbreviatedName()
	{
		String sAbbname = getPropertyValue(abbreviation);
		if (sAbbname.length() == 0)
		{
			sAbbname = getPropertyValue(cbs_abbreviation);
		}

		if ((sAbbname.length() == 0) && (mSportCode == 33))
		{
			// fall back to the full name
			sAbbname = getFullName();
		}
		else if (sAbbname.length() == 0)
		{
			sAbbname = "TBD";
		}

		return sAbbname;
	}

	/**
	 * Prefers the outcome total scoped "events-all", then the first outcome total of any scope,
	 * then the plain "wins" property; getLosses and getTies use the same order.
	 */
	public String getWins()
	{
		String value;

		SportsOutcomeTotal outcometotal = getOutcomeTotal(events_all);
		if (outcometotal != null)
			value = outcometotal.getWins();
		else
		{
			outcometotal = getOutcomeTotal(null);
			if (outcometotal != null)
				value = outcometotal.getWins();
			else
				value = getPropertyValue(wins);
		}

		return value;
	}

	public String getLosses()
	{
		String value;

		SportsOutcomeTotal outcometotal = getOutcomeTotal(events_all);
		if (outcometotal != null)
			value = outcometotal.getLosses();
		else
		{
			outcometotal = getOutcomeTotal(null);
			if (outcometotal != null)
				value = outcometotal.getLosses();
			else
				value = getPropertyValue(losses);
		}

		return value;
	}

	/**
	 * Takes the overtime losses of the "events-all" total when non-empty; otherwise the losses of
	 * the "events-overtime" total; otherwise the overtime losses of the first total. Returns ""
	 * when no totals exist, with no fallback to a property.
	 */
	public String getOvertimeLosses()
	{
		String value = "";

		SportsOutcomeTotal outcometotal = getOutcomeTotal(events_all);
		if (outcometotal != null)
		{
			value = outcometotal.getOvertimeLosses();
			if (value.length() > 0)
				return value;
		}

		outcometotal = getOutcomeTotal(events_ot);
		if (outcometotal != null)
			value = outcometotal.getLosses();
		else
		{
			outcometotal = getOutcomeTotal(null);
			if (outcometotal != null)
				value = outcometotal.getOvertimeLosses();
		}

		return value;
	}

	public String getTies()
	{
		String value;

		SportsOutcomeTotal outcometotal = getOutcomeTotal(events_all);
		if (outcometotal != null)
			value = outcometotal.getTies();
		else
		{
			outcometotal = getOutcomeTotal(null);
			if (outcometotal != null)
				value = outcometotal.getTies();
			else
				value = getPropertyValue(ties);
		}

		return value;
	}

	public String getGamesBack()
	{
		return getPropertyValue("games-back");
	}

	@Override
	public int getSportCode()
	{
		// -1 means the code is still unknown; it is resolved once from the "league" content code
		// and cached, so later calls skip the lookup.
		if (mSportCode == -1)
		{
			SportsContentCode contentcode = getContentCode(league);
			if (contentcode != null)
			{
				mSportCode = Constants.leagueFromCode(contentcode.getValue());
			}
		}

		return mSportCode;
	}

	/**
	 * Returns "" unless both wins and losses are non-empty. Soccer leagues give W-T-L; sport code
	 * 2 adds overtime losses; codes 0 and 33 add ties unless they are "0". Example: wins "10",
	 * losses "5", ties "3" gives "10-3-5" for soccer, "10-5-3" for code 0, and "10-5" for code 0
	 * when ties are "0".
	 */
	public String getRecord()
	{
		String retval;

		String sWin = getWins();
		if (sWin.length() == 0)
		{
			retval = "";
		}
		else
		{
			String sLoss = getLosses();
			if (sLoss.length() == 0)
			{
				retval = "";
			}
			else
			{
				StringBuilder sRecord = new StringBuilder();

				// default output: W-L
				if (Constants.isSoccerLeague(getSportCode())) 
				{					
					String sTies = getTies();
					
					// for soccer: W-T-L
					sRecord.append(sWin).append('-').append(sTies).append('-').append(sLoss);
				}
				else
				{
					sRecord.append(sWin).append('-').append(sLoss);
	
					int sportcode = getSportCode();
	
					// overtime losses appended: W-L-OT
					if (sportcode == 2)
					{
						sLoss = getOvertimeLosses();
	
						if (sLoss.length() != 0)
						{
							sRecord.append('-').append(sLoss);
						}
					}

					// ties appended when present: W-L-T
					else if (sportcode == 0 || sportcode == 33)
					{
						String sTie = getTies();
						if (sTie.length() > 0 && !sTie.equals("0"))
						{
							sRecord.append('-').append(sTie);
						}
					}
				}

				retval = sRecord.toString();
			}
		}
		return retval;
	}

	/**
	 * Uses the "events-all" total only; unlike getWins there is no fallback to the first total
	 * before the property.
	 */
	public String getWinningPercentage()
	{
		String retval;
		SportsOutcomeTotal outcometotal = getOutcomeTotal(events_all);
		if (outcometotal != null)
			retval = outcometotal.getWinningPercentage();
		else
			retval = getPropertyValue(winning_percentage);
		return retval;
	}

	public String getEventsPlayed()
	{
		String retval = getPropertyValue(events_played);
		if (retval == null)
			retval = "";
		return retval;
	}

	public String getStandingPoints()
	{
		String retval = getPropertyValue(standing_points);
		if (retval == null)
			retval = "";
		return retval;
	}

	public String getScore()
	{
		String retval = getPropertyValue(score);
		if (retval == null)
			retval = "";
		return retval;
	}

	public int getScoreInt()
	{
		return Utils.ParseInteger(getPropertyValue(score));
	}

	/**
	 * Maps the event-outcome text to an OUTCOME_* value and caches it. Text matching none of the
	 * five values leaves the cache at 0, so the property is read again on the next call.
	 */
	public int getEventOutcome()
	{
		if (mEventOutcome == 0)
		{
			String value = getPropertyValue(event_outcome);
			if (value.length() != 0)
			{
				if (value.equals(win))
					mEventOutcome = OUTCOME_WIN;
				else
				{
					if (value.equals(loss))
						mEventOutcome = OUTCOME_LOSS;
					else
					{
						if (value.equals(tie))
							mEventOutcome = OUTCOME_TIE;
						else
						{
							if (value.equals(undecided))
								mEventOutcome = OUTCOME_UNDECIDED;
							else
							{
								if (value.equals("forfeit"))
									mEventOutcome = OUTCOME_FOREIT;
							}
						}
					}
				}

			}
		}
		return mEventOutcome;
	}

	/**
	 * A non-empty scope matches the first total whose alignment, competition or duration scope
	 * equals it; a null or empty scope returns the first total. Returns null when nothing matches
	 * or there are no totals.
	 */
	public SportsOutcomeTotal getOutcomeTotal(String scope)
	{
		if (outcomeTotals != null)
		{
			if (scope != null && scope.length() > 0)
			{
				for (SportsOutcomeTotal outcometotal : outcomeTotals)
				{
					if (outcometotal.getAlignmentScope().equals(scope) || outcometotal.getCompetitionScope().equals(scope)
							|| outcometotal.getDurationScope().equals(scope))
						return outcometotal;
				}
			}
			else
			{
				if (outcomeTotals.size() > 0)
				{
					return outcomeTotals.get(0);
				}
			}
		}
		return null;
	}

	@Override
	public SportsRank getRank(String scope)
	{
		if (rankings != null)
		{
			if (scope != null && scope.length() > 0)
			{
				for (SportsRank rank : rankings)
				{
					if ( rank.getCompetitionScope().equals(scope) ||
						rank.getIssuer().toLowerCase().replace(" ", "").equals(scope) )
					{
						return rank;
					}
				}
			}
			else
			{
				if (rankings.size() > 0)
				{
					return rankings.get(0);
				}
			}
		}
		return null;
	}

	public int getRatingsCount()
	{
		if (ratings != null)
		{
			return ratings.size();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * A null or empty type returns the first rating; otherwise the first whose type equals it, or
	 * null.
	 */
	public SportsRating getRating(String type)
	{
		if (ratings != null)
		{
			if (type != null && type.length() > 0)
			{
				for (SportsRating rating : ratings)
				{
					if (rating.getType().equals(type))
						return rating;
				}
			}
			else
			{
				if (ratings.size() > 0)
				{
					return ratings.get(0);
				}
			}
		}
		return null;
	}

	public boolean isHomeTeam()
	{
		return getPropertyValue("alignment").equals("home");
	}

	public boolean isAwayTeam()
	{
		return getPropertyValue("alignment").equals("away");
	}

	public int getContentCodeCount()
	{
		if (contentCodes != null)
		{
			return contentCodes.size();
		}
		else
		{
			return 0;
		}
	}

	public String getCbsAbbreviation()
	{
		return getPropertyValue(cbs_abbreviation);
	}

	@Override
	public SportsContentCode getContentCode(String sType)
	{
		if (contentCodes != null)
		{
			for (SportsContentCode contentcode : contentCodes)
			{
				if (contentcode.getType().equals(sType))
					return contentcode;
			}
		}
		return null;
	}

	/**
	 * Appends without checking for an existing entry for the same period; applyTorqScores checks
	 * getSubScoreByPeriod first to avoid duplicates.
	 */
	public void addSubScore(String score, String period)
	{
		if (subScores == null)
			subScores = new ArrayList<SportsSubScore>();
		subScores.add(new SportsSubScore(score, period));
	}

	/**
	 * Assumes sub-scores are stored in period order starting at 1: period "3" maps to index 2.
	 * Periods beyond the list size are ignored rather than added.
	 */
	public void setSubScore(String score, String period)
	{
		int pos = Utils.ParseInteger(period) - 1;
		if (subScores != null && subScores.size() > 0 && pos < subScores.size())
		{
			SportsSubScore subscore = subScores.get(pos);
			subscore.updateSubScore(score, period);
		}
	}

	public int getSubScoreCount()
	{
		if (subScores != null)
		{
			return subScores.size();
		}
		else
		{
			return 0;
		}
	}

	public SportsSubScore getSubScoreByPosition(int pos)
	{
		if (subScores != null && pos >= 0 && pos < subScores.size())
			return subScores.get(pos);
		return null;
	}

	/**
	 * Searches by the stored period text rather than by position, comparing against the decimal
	 * text of the number, so period 2 matches "2".
	 */
	public SportsSubScore getSubScoreByPeriod(int period)
	{
		int cnt = getSubScoreCount();
		for (int loop = 0; loop < cnt; ++loop)
		{
			SportsSubScore subscore = getSubScoreByPosition(loop);
			if (subscore != null && subscore.getPeriodValue().equals(String.valueOf(period)))
				return subscore;
		}
		return null;
	}

	public int getPlayersCount()
	{
		if (players != null)
		{
			return players.size();
		}
		else
		{
			return 0;
		}
	}

	public int getInjuredPlayersCount()
	{
		if (injuredplayers != null)
		{
			return injuredplayers.size();
		}
		else
		{
			return 0;
		}
	}

	public Player getInjuredPlayerByPosition(int pos)
	{
		if (injuredplayers != null && (pos >= 0) && (pos < injuredplayers.size()))
		{
			return injuredplayers.get(pos);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Sport code 3 matches the "cbs-id" property instead of the player ID; the first match in list
	 * order is returned.
	 */
	public Player getPlayerById(String id)
	{
		if (id == null || id.length() <= 0 || players == null)
			return null;

		for (Player player : players)
		{
			// sport code 3 matches players by their cbs id
			if (mSportCode == 3)
			{
				String cbs_id = player.getPropertyValue("cbs-id");

				if (cbs_id.equals(id))
				{
					return player;
				}
			}
			else if (player.getID().equals(id))
			{
				return player;
			}
		}
		return null;
	}

	public Player getPlayerByCbsId(String id)
	{
		if (id == null || id.length() <= 0 || players == null)
			return null;

		for (Player player : players)
		{
			String cbs_id = player.getPropertyValue("cbs-id");

			if (cbs_id.equals(id))
			{
				return player;
			}
		}

		return null;
	}

	/**
	 * Same cbs-id match, but also requires the player's stat group target to equal stat_group, so
	 * one id can exist once per group.
	 */
	public Player getPlayerByCbsId(String id, int stat_group)
	{
		if (id == null || id.length() <= 0 || players == null)
			return null;

		for (Player player : players)
		{
			String cbs_id = player.getPropertyValue("cbs-id");

			if (cbs_id.equals(id) && player.getStatGroupTarget() == stat_group)
			{
				return player;
			}
		}

		return null;
	}
	
	public Player getPlayerWithRating(String rating_value)
	{
		if (players != null)
		{
			for (Player player : players)
			{
				if (player.hasRating(rating_value))
				{
					return player;
				}
			}
		}
		
		return null;
	}

	public Player getPlayerByPosition(int pos)
	{
		if (players != null && (pos >= 0) && (pos < players.size()))
		{
			return players.get(pos);
		}
		else
			return null;
	}

	/**
	 * Uses the same sport-specific matching as getPlayerById and removes only the first match.
	 */
	public void removePlayerById(String id)
	{
		Player p = getPlayerById(id);
		if (p != null)
		{
			players.remove(p);
		}
	}

	/**
	 * Matches are collected first and removed afterwards, so removing does not shift the indices
	 * the first loop is walking.
	 */
	public void removeAllPlayers(int target_groups)
	{
		if (players != null)
		{
			ArrayList<Player> players_to_remove = new ArrayList<Player>();
			for (int i = 0; i < players.size(); ++i)
			{
				Player player = players.get(i);

				if (player.getStatGroupTarget() == target_groups)
				{
					players_to_remove.add(player);
				}
			}

			for (Player remove : players_to_remove)
			{
				players.remove(remove);
			}
		}
	}

	public void removeAllPlayers()
	{
		if (players != null)
		{
			players.clear();
		}
	}

	/**
	 * A null player is logged and dropped; otherwise the flag chooses the injured list or the main
	 * list, creating it on first use.
	 */
	public void addPlayer(Player player, boolean isInjuredPlayer)
	{
		if (player == null)
		{
			Diagnostics.e(TAG, "addPlayer, null object passed");
		}
		else if (isInjuredPlayer)
		{
			if (injuredplayers == null)
			{
				injuredplayers = new ArrayList<Player>();
			}
			injuredplayers.add(player);
		}
		else
		{
			if (players == null)
			{
				players = new ArrayList<Player>();
			}
			players.add(player);
		}
	}

	/**
	 * The action is attached to its player when one matches the action's player id, and is always
	 * added to the team's own list as well.
	 */
	public void addEventAction(SportsAction action)
	{
		Player p = getPlayerById(action.getPlayerId());
		if (p != null)
		{
			p.addEventAction(action);
		}

		if (event_actions == null)
			event_actions = new ArrayList<SportsAction>();
		event_actions.add(action);
	}

	public int getEventActionsCount()
	{
		if (event_actions != null)
		{
			return event_actions.size();
		}
		else
		{
			return 0;
		}
	}

	public SportsAction getEventAction(int position)
	{
		if (event_actions != null)
		{
			return event_actions.get(position);
		}
		else
		{
			return null;
		}
	}

	public int getTeamStatsCount()
	{
		if (mStatsList != null)
			return mStatsList.size();
		else
			return 0;
	}

	public SportsTeamStat getStat(int statid)
	{
		return getStat(statid, 0);
	}

	/**
	 * Lookup is by stat id only; the usecase argument does not affect the result here.
	 */
	public SportsTeamStat getStat(int statid, int usecase)
	{
		if (mStatsMap != null)
		{
			if (mStatsMap.containsKey(statid))
				return mStatsMap.get(statid);
		}
		return null;
	}

	/**
	 * A missing stat reads as "0", not null.
	 */
	public String getStatValue(int statid)
	{
		SportsTeamStat teamstat = getStat(statid);
		return (teamstat != null ? teamstat.value : "0");
	}

	public String getStatDesc(int statid)
	{
		return getStatDesc(statid, 0);
	}

	public String getStatDesc(int statid, int usecase)
	{
		return "";
	}

	/**
	 * An empty value is stored as "0"; a null value is stored as null. The stat is not bold.
	 */
	public SportsTeamStat setStat(int statid, String value)
	{
		if (value != null && value.length() == 0)
			value = "0";
		return setStat(statid, value, false);
	}

	/**
	 * Creates the map and list together on first use. An existing id is updated in place, so each
	 * id appears once in mStatsList and keeps its first position.
	 */
	public SportsTeamStat setStat(int statid, String value, boolean bold)
	{
		if (mStatsMap == null)
		{
			mStatsMap = new HashMap<Integer, SportsTeamStat>();
			mStatsList = new ArrayList<SportsTeamStat>();
		}
		SportsTeamStat stat;
		if (!mStatsMap.containsKey(statid))
		{
			stat = new SportsTeamStat(statid);
			mStatsMap.put(statid, stat);
			mStatsList.add(stat);
		}
		else
		{
			stat = mStatsMap.get(statid);
		}
		stat.value = value;
		stat.bold = bold;

		return stat;
	}

	/**
	 * True when either "timeouts" or "timeouts-left" is non-empty; getTimeoutsRemaining reads the
	 * same two keys in the same order.
	 */
	public boolean timeoutsAvailable()
	{
		String value = getPropertyValue("timeouts");
		if (value.length() > 0)
		{
			return true;
		}
		value = getPropertyValue("timeouts-left");
		return value.length() > 0;
	}

	public int getTimeoutsRemaining()
	{
		String value = getPropertyValue("timeouts");
		if (value.length() == 0)
			value = getPropertyValue("timeouts-left");
		return Utils.ParseInteger(value);
	}

	public String gamedayList()
	{
		return getPropertyValue("sc:tgl");
	}

	public String playersList()
	{
		return getPropertyValue("sc:tpl");
	}

	public String hashtag()
	{
		return getPropertyValue("sc:tht");
	}

	/**
	 * A non-empty hashtag is enough; otherwise a current session must exist and the gameday list
	 * must be non-empty.
	 */
	public boolean hasTweets()
	{
		String ht = hashtag();
		if (ht != null)
		{
			if (ht.length() != 0)
				return true;
		}

		if (SportCaster.getKernel().getCurrentSession() == null)
			return false;

		String gd = gamedayList();
		if (gd != null && gd.length() != 0)
			return true;
		return false;
	}

	/**
	 * Clears both stat containers but keeps them allocated, so setStat reuses them.
	 */
	public void clearTeamStats()
	{
		if (mStatsMap != null)
		{
			mStatsMap.clear();
		}
		if (mStatsList != null)
		{
			mStatsList.clear();
		}
	}
	
	/**
	 * Sets the score from the "total" property ("runs" for sport code 3), then reads per-period
	 * properties "1", "2", ... until one is empty, adding or updating each period's sub-score.
	 * Example: "1"="7", "2"="3" and an empty "3" leave two sub-scores, for periods 1 and 2.
	 */
	public void applyTorqScores(TorqSportsObject scores)
	{
		if (scores != null)
		{
			String total = "total";
			if (mSportCode == 3)
			{
				total = "runs";
			}

			setProperty("score", scores.getProperty(total));
			
			int quarterInt = 1;
			String quarterScore = scores.getProperty(String.valueOf(quarterInt));
			while(quarterScore.length() > 0)
			{
				if (getSubScoreByPeriod(quarterInt) == null)
				{
					addSubScore(quarterScore, String.valueOf(quarterInt));
				}
				else
				{
					setSubScore(quarterScore, String.valueOf(quarterInt));
				}
				quarterInt++;
				quarterScore = scores.getProperty(String.valueOf(quarterInt));
			}
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		if (players != null)
		{
			dest.writeInt(players.size());
			for (Participant p : players)
			{
				dest.writeInt(p.getParticipantType());
				p.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (injuredplayers != null)
		{
			dest.writeInt(injuredplayers.size());
			for (Participant p : injuredplayers)
			{
				dest.writeInt(p.getParticipantType());
				p.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (event_actions != null)
		{
			dest.writeInt(event_actions.size());
			for (SportsAction a : event_actions)
			{
				dest.writeInt(a.getActionType());
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (subScores != null)
		{
			dest.writeInt(subScores.size());
			for (SportsSubScore a : subScores)
			{
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (contentCodes != null)
		{
			dest.writeInt(contentCodes.size());
			for (SportsContentCode a : contentCodes)
			{
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (outcomeTotals != null)
		{
			dest.writeInt(outcomeTotals.size());
			for (SportsOutcomeTotal a : outcomeTotals)
			{
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (rankings != null)
		{
			dest.writeInt(rankings.size());
			for (SportsRank a : rankings)
			{
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (ratings != null)
		{
			dest.writeInt(ratings.size());
			for (SportsRating a : ratings)
			{
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		if (mStatsList != null)
		{
			dest.writeInt(mStatsList.size());
			for (SportsTeamStat a : mStatsList)
			{
				dest.writeInt(a.key);
				a.writeToParcel(dest, flags);
			}
		}
		else
			dest.writeInt(0);

		dest.writeInt(mSportCode);
	}

}

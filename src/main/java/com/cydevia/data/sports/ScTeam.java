/*
 * Models one team in an event or a standings table and builds it up from several sources. SAX
 * attributes arrive through the parse methods, database rows through the inflate methods, and
 * per-period scores through applyTorqScores. Plain string fields go into the inherited property
 * store, while sub-scores, content codes, outcome totals, rankings, ratings, rounds and stats go
 * into lists that are created on first use. Getters derive display names, records and outcomes
 * from these through fallback chains. writeToParcel and the Parcel constructor must stay in the
 * same field order, and each player list is locked on its own object whenever it is read or
 * changed.
 */
package com.cydevia.data.sports;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cydevia.data.Constants;
import com.cydevia.database.teams.Team;
import com.cydevia.debug.Diagnostics;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Subclasses must supply createPlayer and may override setStats, the stat id lists, getStatDesc
 * and the roster and stat callbacks; the versions here do nothing, return empty values or only
 * log.
 */
public abstract class ScTeam extends Participant {
    /**
     * Base values for per-sport stat key ranges; each base is 200 above the previous one, except
     * PGA, which is 400 above soccer.
     */
    public static final int STAT_FIRST_BASEBALL = 0;
    public static final int STAT_FIRST_BASKETBALL = 200;
    public static final int STAT_FIRST_FOOTBALL = 400;
    public static final int STAT_FIRST_ICE_HOCKEY = 600;
    public static final int STAT_FIRST_SOCCER = 800;
    public static final int STAT_FIRST_PGA = 1200;

	/**
	 * Values returned by getEventOutcome; mEventOutcome uses 0 to mean the outcome has not been
	 * resolved yet.
	 */
	public static final int OUTCOME_WIN = 1;
	public static final int OUTCOME_LOSS = 2;
	public static final int OUTCOME_TIE = 3;
	public static final int OUTCOME_UNDECIDED = 4;
	public static final int OUTCOME_FORFEIT = 5;

    public static final String ALL_STAR_TEAM_CONFERENCE = "all-star-team";
    protected static final int SCOPE_LEAGUE = 1;
	protected static final int SCOPE_OPPOSING = 2;
    protected static final int SCOPE_CONFERENCE = 3;
	protected static final int SCOPE_CONF_OPPOSING = 4;

	/**
	 * These strings serve as property keys, as event-outcome values matched in getEventOutcome, as
	 * scope filters for getOutcomeTotal, and as display-name modes in getDisplayName.
	 */
	public static final String full_name = "full";
	public static final String city = "city";
	private static final String mascot = "mascot";
	public static final String nickname = "nickname";
	public static final String abbreviation = "abbreviation";
	public static final String cbs_abbreviation = "cbs-abbreviation";
	public static final String score = "score";
	public static final String event_outcome = "event-outcome";
	public static final String wins = "wins";
	public static final String losses = "losses";
	public static final String ties = "ties";
	public static final String league = "league";
	public static final String team_icon_url = "team-icon-url";
	public static final String abbr = "abbr";
	public static final String winning_percentage = "winning-percentage";
	public static final String standing_points = "standing-points";
	public static final String events_played = "events-played";
	public static final String win = "win";
	public static final String loss = "loss";
	public static final String events_away = "events-away";
	public static final String events_home = "events-home";
	public static final String events_ot = "events-overtime";
	public static final String undecided = "undecided";
	public static final String tie = "tie";
	public static final String events_all = "events-all";
	public static final String conference = "conference";
	public static final String division = "division";

	private static final String TAG = ScTeam.class.getSimpleName();
    /**
     * Shared by all instances; each constructor sets it to "default" if it is empty and copies it
     * into the instance field, so a team keeps the mode it was built with.
     */
    private static String display_name_config = "";
    protected static HashMap<String, Integer> mStatsLUT;
    /**
     * A team rebuilt from a Parcel never assigns this and keeps "", which getDisplayName handles
     * through its default branch.
     */
    private String ldisplay_name_config = "";
    /**
     * Cache for getEventOutcome; it stays 0 until a recognised outcome string is found.
     */
    private int mEventOutcome = 0;
    protected final ArrayList<Player> players = new ArrayList<>();
    private final ArrayList<Player> injuredplayers = new ArrayList<>();
    /**
     * These collections stay null until their first item arrives, so every reader checks for null
     * before using them.
     */
    private ArrayList<SportsAction> event_actions = null;
    private ArrayList<SportsSubScore> subScores = null;
    private ArrayList<SportsContentCode> contentCodes = null;
    protected ArrayList<SportsOutcomeTotal> outcomeTotals = null;
    protected ArrayList<SportsRank> rankings = null;
    protected ArrayList<SportsRating> ratings = null;
    protected ArrayList<SportsObject> rounds = null;
    /**
     * The map and the list hold the same SportsTeamStat objects: the map gives lookup by key, and
     * the list keeps insertion order for parceling. Both are always created together.
     */
    protected SparseArray<SportsTeamStat> mStatsMap = null;
    protected ArrayList<SportsTeamStat> mStatsList = null;
    protected int mCompetitionScope = 0;

    protected abstract Player createPlayer();

    public ScTeam(int sport) {
        mSportCode = sport;
        if (display_name_config.isEmpty())
            display_name_config = "default";
        ldisplay_name_config = display_name_config;
    }

    /**
     * Calls super with null attributes and reads only id and cbs-id from attrs here; all other
     * attributes arrive later through parseMetadata.
     */
    public ScTeam(int sport, Attributes attrs) {
        super((Attributes) null);
        if (attrs != null) {
            ID = attrs.getValue("id");
            String cbsId = attrs.getValue("cbs-id");
            if (cbsId != null)
                setProperty("cbs-id", cbsId);
        }
        mSportCode = sport;
        if (display_name_config.isEmpty())
            display_name_config = "default";
        ldisplay_name_config = display_name_config;
    }

	/**
	 * Reads fields in exactly the order writeToParcel writes them, and each collection comes as a
	 * count followed by its items.
	 */
	public ScTeam(Parcel in) {
        super(in);
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
        	// Java evaluates arguments left to right, so the participant type int is read before
        	// SportsFactory reads that player's body from the parcel.
        	players.add((Player)SportsFactory.createParticipant(in, in.readInt()));
        }
        count = in.readInt();
        for (int i = 0; i < count; ++i) {
            injuredplayers.add((Player) SportsFactory.createParticipant(in, in.readInt()));
        }
        count = in.readInt();
		if (count > 0)
			event_actions = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
        	int type = in.readInt();
        	event_actions.add(SportsAction.Create(type, in));
        }
        count = in.readInt();
		if (count > 0)
			subScores = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
			subScores.add(new SportsSubScore(in));
        }
        count = in.readInt();
		if (count > 0)
			contentCodes = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
			contentCodes.add(new SportsContentCode(in));
        }
        count = in.readInt();
		if (count > 0)
			outcomeTotals = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
			outcomeTotals.add(new SportsOutcomeTotal(in));
        }
        count = in.readInt();
		if (count > 0)
			rankings = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
			rankings.add(new SportsRank(in));
        }
        count = in.readInt();
		if (count > 0)
			ratings = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
			ratings.add(new SportsRating(in));
        }
        count = in.readInt();
		// The map and the list are allocated together, and each stat in the parcel is preceded by
		// its int key.
		if (count > 0) {
			mStatsList = new ArrayList<>();
			mStatsMap = new SparseArray<>();
		}
        for (int i = 0; i < count; ++i) {
			int key = in.readInt();
			SportsTeamStat stat = new SportsTeamStat(in);
			mStatsMap.put(key, stat);
			mStatsList.add(stat);
        }
        // The sport code is read last because writeToParcel writes it last.
        mSportCode = in.readInt();
	}

	@Override
	protected String TAG() {
		return TAG;
	}

	/**
	 * Copies every attribute into the property store under its local name; null or empty values
	 * are skipped, so they cannot overwrite an existing property.
	 */
	public void parseMetadata(Attributes attrs) {
		int len = attrs.getLength();
		for (int i = 0; i < len; ++i) {
			String value = attrs.getValue(i);
			if (value != null && value.length() > 0) {
				setProperty(attrs.getLocalName(i), value);
			}
        }
	}
	
	/**
	 * Delegates to setStats, which does nothing in this class.
	 */
	public void parseStats(String eventType, Attributes attrs) {
		setStats(eventType, attrs);
	}

    protected void setStats(String eventType, Attributes attrs) {
    }

	public void parseSubScore(Attributes attrs) {
		if (subScores == null)
			subScores = new ArrayList<>();
		subScores.add(new SportsSubScore(attrs));
	}

	public void parseSubScoreAttempt(Attributes attrs) {
	}
	public void parseOutcomeTotals(Attributes attrs) {
		if (outcomeTotals == null)
			outcomeTotals = new ArrayList<>();
		outcomeTotals.add(new SportsOutcomeTotal(attrs));
	}
	/**
	 * A missing attribute makes getValue return null, and that null is passed on to setProperty
	 * unchanged.
	 */
	public void parseName(Attributes attrs) {
		setProperty(full_name, attrs.getValue(full_name));
		setProperty(nickname, attrs.getValue(nickname));
		setProperty(abbreviation, attrs.getValue(abbreviation));
		setProperty(cbs_abbreviation, attrs.getValue(cbs_abbreviation));
	}
	
	public String getNickname() {
		return getPropertyValue(nickname);
	}
	
	public void parseRank(Attributes attrs) {
		if (rankings == null)
			rankings = new ArrayList<>();
		rankings.add(new SportsRank(attrs));
	}

    public void addRank(SportsRank rank) {
        if (rankings == null)
            rankings = new ArrayList<>();
        rankings.add(rank);
    }
    public void addRound(SportsObject round) {
        if (rounds == null)
            rounds = new ArrayList<>();
        rounds.add(round);
    }
    public SportsObject getRound(int index) {
        // Only the upper bound is checked, so callers must pass a non-negative index.
        return (rounds != null && index < rounds.size()) ?
                rounds.get(index) : null;
    }
	public void parseRating(Attributes attrs) {
		if (ratings == null)
			ratings = new ArrayList<>();
		ratings.add(new SportsRating(attrs));
	}
	public void parseSportsContentCode(Attributes attrs) {
		if (contentCodes == null)
			contentCodes = new ArrayList<>();
		contentCodes.add(new SportsContentCode(attrs));
	}

	/**
	 * Chooses the primary source by mode. In mascot mode it tries the team name, in city mode the
	 * city, and otherwise the full name, then the team name. For example, in default mode with no
	 * full name and no sc:fnm property, getTeamName falls through to the city and yields "TBD"
	 * when the city is also absent.
	 */
	public String getDisplayName() {
        String display_name = "";
        switch (ldisplay_name_config) {
            case mascot:
                display_name = getTeamName();
                if (display_name.isEmpty())
                	display_name = getFullName();
                break;
            case city:
            	display_name = getCityName();
            	if (display_name.isEmpty())
            		display_name = getFullName();
            	break;
            default:
            	display_name = getFullName();
            	if (display_name.isEmpty())
                    display_name = getTeamName();
            	break;
        }
        if (display_name.isEmpty())
        	display_name = getCityName();

		return display_name;
	}

	public String getFullName() {
		return getPropertyValue(full_name);
	}

	/**
	 * Returns the placeholder "TBD" instead of an empty string.
	 */
	public String getCityName() {
		String name = getPropertyValue(city);
		if (name.isEmpty())
			name = "TBD";
		return name;
	}

	/**
	 * Reads the sc:fnm property, which inflateFromDbTeam fills with the full name, and falls back
	 * to the city.
	 */
	public String getTeamName() {
		String name = getPropertyValue("sc:fnm");
		if (name.isEmpty())
			name = getCityName();
		return name;
	}

	/**
	 * Falls back from abbreviation to cbs-abbreviation and then to "TBD".
	 */
	public String getAbbreviatedName() {
		String name = getPropertyValue(abbreviation);
		if (name.isEmpty())
			name = getPropertyValue(cbs_abbreviation);
		if (name.isEmpty())
			name = "TBD";
		return name;
	}

	public String getAbbr() {
		return getPropertyValue(abbr);
	}

	/**
	 * A non-empty filter matches an entry whose alignment, competition or duration scope equals
	 * it, and the first match wins. A null or empty filter returns the first entry. The result is
	 * null when there is no list or no entry matches.
	 */
	public SportsOutcomeTotal getOutcomeTotal(String scopeFilter) {
		SportsOutcomeTotal ot = null;
		if (outcomeTotals != null) {
			if (!TextUtils.isEmpty(scopeFilter)) {
				for (SportsOutcomeTotal sot : outcomeTotals) {
					if (sot.getAlignmentScope().equals(scopeFilter) ||
							sot.getCompetitionScope().equals(scopeFilter) ||
							sot.getDurationScope().equals(scopeFilter)) {
						ot = sot;
						break;
					}
				}
			} else if (!outcomeTotals.isEmpty()) {
                ot = outcomeTotals.get(0);
			}
		}
		return ot;
	}

	/**
	 * Priority is the events-all total, then the first total of any scope, then the plain wins
	 * property; the property is used only when the team has no outcome totals at all.
	 */
	public String getWins() {
		String wins = null;
		SportsOutcomeTotal ot = getOutcomeTotal(events_all);
		if (ot != null) {
			wins = ot.getWins();
		} else {
			ot = getOutcomeTotal(null);
			if (ot != null)
				wins = ot.getWins();
			else
				wins = getPropertyValue(ScTeam.wins);
		}
		return wins;
	}

	public String getLosses() {
		String losses = null;
		SportsOutcomeTotal ot = getOutcomeTotal(events_all);
		if (ot != null) {
			losses = ot.getLosses();
		} else {
			ot = getOutcomeTotal(null);
			if (ot != null)
				losses = ot.getLosses();
			else
				losses = getPropertyValue(ScTeam.losses);
		}
		return losses;
	}

	/**
	 * Tries the events-all total's overtime losses if non-empty, then the losses of an
	 * events-overtime total, then the first total's overtime losses, and finally "".
	 */
	private String getOvertimeLosses() {
		String losses = null;
		SportsOutcomeTotal ot = getOutcomeTotal(events_all);
		if (ot != null) {
			losses = ot.getOvertimeLosses();
			// An empty value is turned into null so the later fallbacks are tried.
			if (losses.isEmpty())
				losses = null;
		}
		if (losses == null) {
			ot = getOutcomeTotal(events_ot);
			if (ot != null)
				losses = ot.getLosses();
			else {
				ot = getOutcomeTotal(null);
				if (ot != null)
					losses = ot.getOvertimeLosses();
				else
					losses = "";
			}
		}
		return losses;
	}

	public String getTies() {
		String ties = null;
		SportsOutcomeTotal ot = getOutcomeTotal(events_all);
		if (ot != null) {
			ties = ot.getTies();
		} else {
			ot = getOutcomeTotal(null);
			if (ot != null)
				ties = ot.getTies();
			else
				ties = getPropertyValue(ScTeam.ties);
		}
		return ties;
	}

    public String getGamesBack() {
        return getPropertyValue("games-back");
	}
	
	/**
	 * -1 marks an unknown sport. It is resolved once from the league content code and cached, and
	 * it stays -1 when no such code exists.
	 */
	@Override
	public int getSportCode() {
		if (mSportCode == -1) {
			SportsContentCode sc = getContentCode(league);
			if (sc != null) {
				mSportCode = Constants.leagueFromCode(sc.getValue());
			}
		}
        return mSportCode;
	}

	/**
	 * Returns "" if wins or losses are empty. Otherwise soccer gives wins-ties-losses and code 2
	 * appends overtime losses when present. For example, wins "10", losses "5" and overtime losses
	 * "3" give "10-5-3".
	 */
	public String getRecord() {
		String wins = getWins();
		if (wins.isEmpty())
			return "";
		String losses = getLosses();
		if (losses.isEmpty())
			return "";
		StringBuilder sb = new StringBuilder();
		if (Constants.isSoccerLeague(getSportCode())) {
			String ties = getTies();
			sb.append(wins).append('-').append(ties).append('-').append(losses);
		} else {
			sb.append(wins).append('-').append(losses);
			String sub = null;
			int sport = getSportCode();
			if (sport == 2) {
				sub = getOvertimeLosses();
				if (!sub.isEmpty())
					sb.append('-').append(sub);
			} else if (sport == 0) {
				sub = getTies();
				if (!sub.isEmpty() && !sub.equals("0"))
					sb.append('-').append(sub);
			}
		}
		return sb.toString();
	}

	public String getScore() {
		String score = getPropertyValue(ScTeam.score);
		// A null property value is returned as "".
		return score == null ? "" : score;
	}
	public int getScoreInt() {
		return Utils.ParseInteger(getPropertyValue(ScTeam.score));
	}

	/**
	 * The result is cached once it is non-zero. Unknown outcome strings leave 0, so the property
	 * is parsed again on every call.
	 */
	public int getEventOutcome() {
		if (mEventOutcome == 0) {
			String outcome = getPropertyValue(event_outcome);
			if (!outcome.isEmpty()) {
				switch(outcome) {
					case win:
						mEventOutcome = OUTCOME_WIN;
						break;
					case loss:
						mEventOutcome = OUTCOME_LOSS;
						break;
					case tie:
						mEventOutcome = OUTCOME_TIE;
						break;
					case undecided:
						mEventOutcome = OUTCOME_UNDECIDED;
						break;
					case "forfeit":
						mEventOutcome = OUTCOME_FORFEIT;
						break;
				}
			}
		}
		return mEventOutcome;
	}

	@Override
	public SportsRank getRank(String issuer) {
		SportsRank rank = null;
		if (rankings != null) {
			if (!TextUtils.isEmpty(issuer)) {
				for (SportsRank sr : rankings) {
					if (sr.getCompetitionScope().equals(issuer)) {
						rank = sr;
						break;
					} else if (sr.getIssuer().toLowerCase().replace(" ", "").equals(issuer)) {
						rank = sr;
						break;
					}
				}
			} else if (!rankings.isEmpty()) {
			    // just return first item
                rank = rankings.get(0);
            }
		}
		return rank;
	}

	public int getRatingsCount() {
		return ratings != null ? ratings.size() : 0;
	}

	/**
	 * Matches on exact type, and a null or empty type returns the first rating.
	 */
	public SportsRating getRating(String type) {
		SportsRating rating = null;
		if (ratings != null) {
			if (type != null && type.length() > 0) {
				for (SportsRating sr : ratings) {
					if (sr.getType().equals(type)) {
						rating = sr;
						break;
					}
				}
			} else if (!ratings.isEmpty()) {
			    // just return first item
                rating = ratings.get(0);
            }
		}
		return rating;
	}

	public boolean isHomeTeam() {
		return getPropertyValue("alignment").equals("home");
	}

	public boolean isAwayTeam() {
		return getPropertyValue("alignment").equals("away");
	}

	public String getCbsAbbreviation() {
		return getPropertyValue(cbs_abbreviation);
	}

	public String getLeague() {
		return getPropertyValue(league);
	}

	@Override
	public SportsContentCode getContentCode(String type) {
		SportsContentCode cc = null;
		if (contentCodes != null) {
			for (SportsContentCode sc : contentCodes) {
				if (sc.getType().equals(type)) {
					cc = sc;
					break;
				}
			}
		}
		return cc;
	}

	private void addSubScore(String score, String period) {
		if (subScores == null)
			subScores = new ArrayList<>();
		subScores.add(new SportsSubScore(score, period));
	}
	
	/**
	 * Treats the sub-score at position period-1 as that period; for example, period "3" updates
	 * index 2. Nothing changes when the index is beyond the list.
	 */
	private void setSubScore(String score, String period) {
		int index = Utils.ParseInteger(period) - 1;
		if (subScores != null && subScores.size() > 0) {
			if (index < subScores.size()) {
				SportsSubScore subscore = subScores.get(index);
				subscore.updateSubScore(score, period);
			}
		}
	}

	public int getSubScoreCount() {
		return subScores == null ? 0 : subScores.size();
	}

	public SportsSubScore getSubScoreByPosition(int position) {
		return (subScores != null && position >= 0 && position < subScores.size()) ?
				subScores.get(position) : null;
	}
	
	/**
	 * Compares each entry's period value string with the decimal form of the number, so "03" would
	 * not match 3.
	 */
	private SportsSubScore getSubScoreByPeriod(int period) {
		if (subScores != null) {
			for (SportsSubScore subScore : subScores) {
				if (subScore != null && subScore.getPeriodValue().equals(String.valueOf(period)))
					return subScore;
			}
		}
		return null;
	}

    public ArrayList<Player> getPlayers() { return players; }

	public int getPlayersCount() { return players == null ? 0 : players.size(); }

	public int getInjuredPlayersCount() {
		return injuredplayers.size();
	}

	public Player getInjuredPlayerByPosition(int position) {
		return (position >= 0 && position < injuredplayers.size()) ? injuredplayers.get(position) : null;
	}

    /**
     * For sport code 3 players are matched by their cbs-id property, and for every other code by
     * ID.
     */
    public Player getPlayerById(String id) {
        if (!TextUtils.isEmpty(id)) {
            synchronized(players) {
                for (Player p : players) {
                    if (mSportCode == 3) {
                        if (p.getPropertyValue("cbs-id").equals(id))
                            return p;
                    } else {
                        if (p.getID().equals(id))
                            return p;
                    }
                }
            }
        }
        return null;
    }

    public Player getPlayerByCbsId(String cbsId) {
        if (!TextUtils.isEmpty(cbsId)) {
            synchronized(players) {
                for (Player p : players) {
                    if (p.getPropertyValue("cbs-id").equals(cbsId))
                        return p;
                }
            }
        }
        return null;
    }

    /**
     * Also requires the player's stat group target to equal target, so the same cbs-id can exist
     * once per group.
     */
    protected Player getPlayerByCbsId(String cbsId, int target) {
        if (!TextUtils.isEmpty(cbsId)) {
            synchronized(players) {
                for (Player p : players) {
                    if (p.getPropertyValue("cbs-id").equals(cbsId) && p.getStatGroupTarget() == target)
                        return p;
                }
            }
        }
        return null;
    }

    public Player getPlayerWithRating(String type) {
        synchronized (players) {
            for (Player player : players) {
                if (player.hasRating(type))
                    return player;
            }
        }
        return null;
    }

	public Player getPlayerByPosition(int position) {
		synchronized (players) {
			return position >= 0 && position < players.size() ? players.get(position) : null;
		}
	}

    protected void removeAllPlayers(int group) {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        ArrayList<Player> deletions = new ArrayList<>();
        synchronized(players) {
            for (Player p : players) {
                if (p.getStatGroupTarget() == group)
                    deletions.add(p);
            }
            players.removeAll(deletions);
        }
    }

	public void removeAllPlayers() {
        synchronized(players) {
            players.clear();
        }
	}
	
	/**
	 * A null player is logged and ignored. Injured and active players go into separate lists, each
	 * locked on itself.
	 */
	public void addPlayer(Player player, boolean injured) {
		if (player == null) {
			Diagnostics.e(TAG, "addPlayer, null object passed");
			return;
		}
		if (injured) {
			synchronized (injuredplayers) {
				injuredplayers.add(player);
			}
		} else {
			synchronized (players) {
				players.add(player);
			}
		}
	}

	/**
	 * The action is attached to the matching player when one is found, and it is always kept in
	 * the team's own list.
	 */
	void addEventAction(SportsAction action) {
		Player player = getPlayerById(action.getPlayerId());
		if (player != null)
			player.addEventAction(action);
		if (event_actions == null)
			event_actions = new ArrayList<>();
		event_actions.add(action);
	}
	
	public int getEventActionsCount() {
		return event_actions == null ? 0 : event_actions.size();
	}

	public int[] getStatIdList() {
        return new int[0];
	}
	public int[] getOverallIdList() {
        return new int[0];
    }
	public SportsTeamStat getStat(int key) {
		return getStat(key, 0);
	}
	/**
	 * The tag is ignored here, and getStat(key) passes 0.
	 */
	public SportsTeamStat getStat(int key, int tag) {
		return (mStatsMap != null && mStatsMap.indexOfKey(key) >= 0) ?
               mStatsMap.get(key) : null;
	}
	public String getStatValue(int key) {
		SportsTeamStat stat = getStat(key);
		// Returns the string "0" when the key has no stat.
		return stat != null ? stat.value : "0";
	}
	public String getStatDesc(int key) {
		return getStatDesc(key, 0);
	}
	public String getStatDesc(int key, int tag) {
        return "";
	}
	public SportsTeamStat setStat(int key, String value) {
		// An empty string becomes "0", and null passes through unchanged.
		if (value != null && value.isEmpty())
			value = "0";
		return setStat(key, value, false);
	}

	/**
	 * Creates the stat on first use and appends it to the list. A later call for the same key
	 * keeps its list position and overwrites both value and bold.
	 */
	public SportsTeamStat setStat(int key, String value, boolean isBold) {
		if (mStatsMap == null) {
			mStatsMap = new SparseArray<>();
			mStatsList = new ArrayList<>();
		}
		SportsTeamStat stat;
		if (mStatsMap.indexOfKey(key) < 0) {
			stat = new SportsTeamStat(key);
			mStatsMap.put(key, stat);
			mStatsList.add(stat);
		} else {
			stat = mStatsMap.get(key);
		}
		stat.value = value;
		stat.bold = isBold;
		return stat;
	}

	private String hashtag() {
		// The sc:tht property is filled by inflateFromDbTeam, and hasTweets is true only when it
		// is non-empty.
		return getPropertyValue("sc:tht");
	}
	public boolean hasTweets() {
		return !TextUtils.isEmpty(hashtag());
	}

	/**
	 * Empties both containers but keeps the objects, so setStat reuses them.
	 */
	void clearTeamStats() {
		if (mStatsMap != null) {
			mStatsMap.clear();
		}
		if (mStatsList != null) {
			mStatsList.clear();
		}
	}

    public void onRosterUpdated(JSONObject response) {

        Diagnostics.e(TAG, "onRosterUpdated NOT IMPL!");
    }

    public void onPlayerYtdStatsUpdated(JSONArray array) {

        Diagnostics.e(TAG, "onPlayerYtdStatsUpdated NOT IMPL!");
    }

    public void onPlayerStatsUpdated(JSONArray array) {

        Diagnostics.e(TAG, "onPlayerStatsUpdated NOT IMPL!");
    }

    public void onTeamStatsUpdated(JSONObject response) {

        Diagnostics.e(TAG, "onTeamStatsUpdated NOT IMPL!");
    }

    public void onTeamLeadersUpdated(JSONObject response) {

        Diagnostics.e(TAG, "onTeamLeadersUpdated NOT IMPL!");
    }

	/**
	 * The total score comes from "runs" when the sport code is 3 and from "total" otherwise.
	 * Period scores are then read from properties "1", "2", and so on until one is empty; for
	 * example, "1"="0", "2"="3" and "3"="" process two periods. getProperty must return non-null
	 * for this loop.
	 */
	public void applyTorqScores(TorqSportsObject score) {
		if (score != null) {
			boolean is_mlb = mSportCode == 3;
			setProperty(ScTeam.score, score.getProperty(is_mlb ? "runs" : "total"));
			int count = 1;
			String innings = score.getProperty(String.valueOf(count));
			while(innings.length() > 0)
			{
				// An existing period is updated in place and a new one is appended, so repeated
				// calls do not duplicate sub-scores.
				SportsSubScore pscore = getSubScoreByPeriod(count);
				if (pscore == null)
					addSubScore(innings, String.valueOf(count));
				else // there is an existing score, just update it
					setSubScore(innings, String.valueOf(count));
				count++;
				innings = score.getProperty(String.valueOf(count));
			}
		}
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
        // Holds the lock so the written count matches the players iterated while other threads add
        // players.
        synchronized (players) {
			out.writeInt(players.size());
			for (Participant p : players) {
				// The participant type goes before each body so SportsFactory can build the right
				// subclass when reading.
				out.writeInt(p.getParticipantType());
				p.writeToParcel(out, flags);
			}
		}
        synchronized (injuredplayers) {
			out.writeInt(injuredplayers.size());
			for (Participant p : injuredplayers) {
				out.writeInt(p.getParticipantType());
				p.writeToParcel(out, flags);
			}
		}
		if (event_actions != null) {
			out.writeInt(event_actions.size());
			for (SportsAction sa : event_actions) {
				out.writeInt(sa.getActionType());
				sa.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		if (subScores != null) {
			out.writeInt(subScores.size());
			for (SportsSubScore sss : subScores) {
				sss.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		if (contentCodes != null) {
			out.writeInt(contentCodes.size());
			for (SportsContentCode scc : contentCodes) {
				scc.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		if (outcomeTotals != null) {
			out.writeInt(outcomeTotals.size());
			for (SportsOutcomeTotal sot : outcomeTotals) {
				sot.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		if (rankings != null) {
			out.writeInt(rankings.size());
			for (SportsRank sr : rankings) {
				sr.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		if (ratings != null) {
			out.writeInt(ratings.size());
			for (SportsRating sr : ratings) {
				sr.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		// Stats are written from the list to keep insertion order, with each key written before
		// its stat so the map can be rebuilt.
		if (mStatsList != null) {
			out.writeInt(mStatsList.size());
			for (SportsTeamStat stat : mStatsList) {
				out.writeInt(stat.key);
				stat.writeToParcel(out, flags);
			}
		} else {
			out.writeInt(0);
		}
		out.writeInt(mSportCode);
	}

    @Deprecated
    public void inflateFromDbTeam(Team team) {
        setId(team.getStatsId());
        setProperty("cbs-id", team.getCbsId());
        setProperty(cbs_abbreviation, team.getCbsAbbrev());
        setProperty(nickname, team.getNickName());
        setProperty(city, team.getLocation());
        if (team.isAllStarTeam()) {
            setProperty(conference, ALL_STAR_TEAM_CONFERENCE);
        }
        setProperty("sc:tht", team.getFaniumValue());
        setProperty("sc:tco", team.getPrimaryColor());
        setProperty("full", team.getFullName());
        setProperty("sc:fnm", team.getFullName());
        setProperty("league", Constants.leagueDescFromId(mSportCode));
    }

    @Deprecated
    public void inflateFromDbPlayer(
            com.cydevia.database.players.Player dbPlayer) {
        setId("");
        setProperty("cbs-id", dbPlayer.getCbsId());
        setProperty(full_name, com.cydevia.database.players.Player.getFullName(dbPlayer.getFirstName(), dbPlayer.getLastName()));

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(dbPlayer.getFirstName()))
            sb.append(dbPlayer.getFirstName().substring(0, 1)).append('.');
        if (!TextUtils.isEmpty(dbPlayer.getLastName()))
            sb.append(dbPlayer.getLastName().substring(0, 1)).append('.');
        setProperty(abbreviation, sb.toString());
        setProperty("league", Constants.leagueDescFromId(mSportCode));
    }
}

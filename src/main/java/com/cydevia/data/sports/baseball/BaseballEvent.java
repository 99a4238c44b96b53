/*
 * Holds a baseball game's state and folds Torq JSON updates into it. applyTorqScoreBoardUpdate
 * walks the scoreboard's game_status: it merges the away and home scores into the matching teams,
 * caches count and inning strings in torqGameStatus, resolves the due-up batters and stores runner
 * data. It returns an update whose type bits flag what changed. The box score, year-to-date stats
 * and zones handlers pass each team's JSON to its BaseballScTeam, and the box score path also
 * empties the other-actions list. The strike, ball, out, inning, half and runner getters prefer
 * Torq-derived values once present and otherwise fall back to the parsed properties.
 */
package com.cydevia.data.sports.baseball;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.sports.Participant;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsAction;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.TorqSportsObject;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.torq.TorqBoxScoresUpdate;
import com.cydevia.eventdetails.v1.torq.TorqPlayerStatsUpdate;
import com.cydevia.eventdetails.v1.torq.TorqScoreboardUpdate;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.eventdetails.v1.torq.TorqZonesUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Extends {@link SportsEvent} and contains extra methods and variables for dealing with Baseball.
 * This class also imports and parses both XML and JSON for this sport.
 *
 */
public class BaseballEvent extends SportsEvent {
	/**
	 * Parcelable factory; createFromParcel delegates to the Parcel constructor, which hands
	 * everything to SportsEvent.
	 */
	public static final Parcelable.Creator<BaseballEvent> CREATOR = new Parcelable.Creator<BaseballEvent>() {
		public BaseballEvent createFromParcel(Parcel in) {
			return new BaseballEvent(in);
		}

		public BaseballEvent[] newArray(int size) {
			return new BaseballEvent[size];
		}
	};
	/**
	 * Extra actions for box score display, created lazily by addOtherEventAction, so it stays null
	 * (count 0) until the first add; emptied when a box score team carries legends.
	 */
	ArrayList<SportsAction> otherActionsForTorqBoxScore;

    public BaseballEvent() {
		super(3);
	}

	public BaseballEvent(Parcel parcel) {
		super(parcel);
	}

	public BaseballEvent(Attributes attributes) {
		super(3, attributes);
	}

	/**
	 * Up to three upcoming batters from Torq due_up, with slots 0..2 filled from keys "1".."3";
	 * once created, getDueUpPlayers returns it in place of the property fallback.
	 */
	private Player[] torqDueUpPlayers;
	/**
	 * Last on_base string from Torq runners, such as "BasesEmpty" or "BasesLoaded"; once non-null,
	 * the runner checks read only this and ignore the Yes/No properties.
	 */
	private String torqOnBase;

    /**
     * Returns null when nothing raised a bit; otherwise type ORs 1 for home score changed, 2 for
     * away score changed, 0x40 outs, 0x80 balls, 0x100 strikes, 0x200 inning and 0x400 due up. An
     * exception is logged and ends the walk, but bits already set are still returned with the JSON
     * attached.
     */
    @Override
    public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject scoreboard) {
        Diagnostics.v(TAG(), "applyTorqScoreBoardUpdate:" + scoreboard);
        TorqScoreboardUpdate scoreboardUpdate = null;

        try {
            Iterator<?> scoreboardIterator = scoreboard.keys();
            while (scoreboardIterator.hasNext()) {
                String key = scoreboardIterator.next().toString();
                if(key.equals("game_status")){
                    JSONObject gameStatus = scoreboard.getJSONObject("game_status");
                    ScTeam homeTeam = null;

                    Iterator<?> statusIterator = gameStatus.keys();
                    while (statusIterator.hasNext()) {
                        key = statusIterator.next().toString();

                        if ("awayscore".equals(key)) {
                            JSONObject awayScores = gameStatus.getJSONObject(key);
                            // The first awayscore creates the score object; later ones merge into
                            // it, so fields missing from a partial update keep their earlier
                            // values.
                            if (awayScore == null) {
                                awayScore = new TorqSportsObject(awayScores);
                            } else {
                                awayScore.mergeProperties(awayScores);
                            }

							// Inning-by-inning values are copied onto the same score object, so
							// applyTorqScores sees them next to the totals.
							if (awayScores.has("innings")) {
								awayScore.setProperties(awayScores.getJSONObject("innings"));
							}

							// Finds the away team; the loop reuses the homeTeam variable as its
							// holder.
							for (int i = 0; i < participants.size(); i++) {
								homeTeam = (ScTeam) participants.get(i);
								if (homeTeam.isAwayTeam()) {
									break;
								}
							}

							// post the compressed values to the team
							if (homeTeam != null) {
								// Snapshot the score before applying, so the away bit is raised
								// only on a real change; for example, "3" before and "3" after
								// leaves type as it was.
								String oldValue = homeTeam.getPropertyValue("score");
								homeTeam.applyTorqScores(awayScore);
								if (!oldValue.equals(homeTeam.getPropertyValue("score"))) {
									if (scoreboardUpdate == null) {
										scoreboardUpdate = new TorqScoreboardUpdate();
									}
									scoreboardUpdate.type |= 2;
								}
							}
						} else if ("homescore".equals(key)) {

							// The local homeScore is the incoming JSON and shadows the field;
							// this.homeScore is the stored, merged object.
							JSONObject homeScore = gameStatus.getJSONObject(key);
							if (this.homeScore == null) {
								this.homeScore = new TorqSportsObject(homeScore);
							} else {
								this.homeScore.mergeProperties(homeScore);
							}

							if (homeScore.has("innings")) {
								this.homeScore.setProperties(homeScore.getJSONObject("innings"));
							}

							for (int i = 0; i < participants.size(); i++) {
								homeTeam = (ScTeam) participants.get(i);
								if (homeTeam.isHomeTeam()) {
									break;
								}
							}

							// post the compressed values to the team
							if (homeTeam != null) {
								String oldValue = homeTeam.getPropertyValue("score");
								homeTeam.applyTorqScores(this.homeScore);
								// Same change check for the home side, raising bit 1.
								if (!oldValue.equals(homeTeam.getPropertyValue("score"))) {
									if (scoreboardUpdate == null) {
										scoreboardUpdate = new TorqScoreboardUpdate();
									}
									scoreboardUpdate.type |= 1;
								}
							}
						} else if("due_up".equals(key)){
							// next due-up batters
                            JSONObject dueUp = gameStatus.optJSONObject("due_up");
                            if (dueUp != null) {
                                // Only batter "1" is required to carry team_id, and its team is
                                // used to look up batters "2" and "3". If that team can't be
                                // found, the other two are skipped.
                                JSONObject p = dueUp.optJSONObject("1");
                                ScTeam dueUpTeam = null;
                                if (p != null && p.has("id") && p.has("team_id")) {
                                    dueUpTeam = getTeam(p.optString("team_id"));
                                    if(dueUpTeam != null){
                                        if (torqDueUpPlayers == null) {
                                            // Three slots; any slot not resolved in this update
                                            // keeps the player from an earlier one.
                                            torqDueUpPlayers = new Player[3];
                                        }
                                        Player pl = dueUpTeam.getPlayerByCbsId(p.optString("id"));
                                        if (pl != null) {
                                            torqDueUpPlayers[0] = pl;
                                        }else{
                                            Diagnostics.v(TAG(), "dueUp null player");
                                        }
                                    }else{
                                        Diagnostics.v(TAG(), "dueUp null team");
                                    }
                                }

                                if (dueUpTeam != null) {
                                    p = dueUp.optJSONObject("2");
                                    if (p != null && p.has("id")) {
                                        Player pl = dueUpTeam.getPlayerByCbsId(p.optString("id"));
                                        if (pl != null) {
                                            torqDueUpPlayers[1] = pl;
                                        }
                                    }

                                    p = dueUp.optJSONObject("3");
                                    if (p != null && p.has("id")) {
                                        Player pl = dueUpTeam.getPlayerByCbsId(p.optString("id"));
                                        if (pl != null) {
                                            torqDueUpPlayers[2] = pl;
                                        }
                                    }
                                }

                                // The due-up bit is set whenever a due_up object is present, even
                                // if no player was resolved.
                                if (scoreboardUpdate == null) {
                                    scoreboardUpdate = new TorqScoreboardUpdate();
                                }
                                scoreboardUpdate.type |= 0x400;
                            }
                        } else if (gameStatus.get(key) instanceof String) {
                            if (key.equals("outs")) {
                                if (scoreboardUpdate == null) {
                                    scoreboardUpdate = new TorqScoreboardUpdate();
                                }
                                scoreboardUpdate.type |= 0x40;
                            } else if (key.equals("strikes")) {
                                if (scoreboardUpdate == null) {
                                    scoreboardUpdate = new TorqScoreboardUpdate();
                                }
                                scoreboardUpdate.type |= 0x100;
                            } else if (key.equals("balls")) {
                                if (scoreboardUpdate == null) {
                                    scoreboardUpdate = new TorqScoreboardUpdate();
                                }
                                scoreboardUpdate.type |= 0x80;
                            } else if (key.equals("inning")) {
                                if (scoreboardUpdate == null) {
                                    scoreboardUpdate = new TorqScoreboardUpdate();
                                }
                                scoreboardUpdate.type |= 0x200;
                            }
                            if (torqGameStatus == null) {
                                torqGameStatus = new HashMap<String, String>();
                            }
                            torqGameStatus.put(key, gameStatus.getString(key));
                        } else if ("runners".equals(key)) {
                            JSONObject runners = gameStatus.optJSONObject(key);
                            // When on_base is absent, the value from an earlier update is kept,
                            // and the empty-bases check below runs on it.
                            if (runners.has("on_base")) {
                                torqOnBase = runners.getString("on_base");
                            }

                            // Empty strings clear all six runner id and name properties when the
                            // bases are empty.
                            if ("BasesEmpty".equals(torqOnBase)) {
                                setProperty("runner-on-first-idref", "");
                                setProperty("runner-on-first-last-name", "");
                                setProperty("runner-on-second-idref", "");
                                setProperty("runner-on-second-last-name", "");
                                setProperty("runner-on-third-idref", "");
                                setProperty("runner-on-third-last-name", "");
                            } else {
                                // A base missing from the base object leaves its earlier runner
                                // properties unchanged.
                                JSONObject base = runners.optJSONObject("base");
                                if(base != null) {
                                    handleTorqRunnersOnBase(base.optJSONObject("1"), "runner-on-first-idref", "runner-on-first-last-name");
                                    handleTorqRunnersOnBase(base.optJSONObject("2"), "runner-on-second-idref", "runner-on-second-last-name");
                                    handleTorqRunnersOnBase(base.optJSONObject("3"), "runner-on-third-idref", "runner-on-third-last-name");
                                }
                            }
                            Diagnostics.v(TAG(), "runners updated: " + runners.optString("on_base"));
                        }

                    }
                } else if (scoreboard.optJSONArray(key) == null) {
                    // Non-array top-level values are stored through setTorqProperty; arrays are
                    // logged and skipped.
                    setTorqProperty(key, scoreboard.getString(key));
                }else{
                    Diagnostics.w(TAG(), "Skipping array " + key);
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

        if(scoreboardUpdate != null){
            scoreboardUpdate.setUpdateJSON(scoreboard);
        }

        return scoreboardUpdate;
    }

    /**
     * Writes one base's runner id and last name; optString yields empty strings for missing
     * fields, and a null base object leaves both properties as they were.
     */
    private void handleTorqRunnersOnBase(JSONObject b, String runner_on_x_id, String runner_on_x_last_name){
        if(b!=null){
            setProperty(runner_on_x_id, b.optString("id"));
            setProperty(runner_on_x_last_name, b.optString("last_name"));
        }
    }

	/**
	 * Bottom, mid and middle count as the home side batting; matching ignores case.
	 */
	private boolean isHomeHalfInning() {
		String half = getInningHalf();
		return "bottom".equalsIgnoreCase(half) || "mid".equalsIgnoreCase(half) || "middle".equalsIgnoreCase(half);
	}

	/**
	 * Top and end count as the visitors batting, matched without regard to case.
	 */
	private boolean isVisitorHalfInning() {
		return "top".equalsIgnoreCase(getInningHalf()) || "end".equalsIgnoreCase(getInningHalf());
	}

	/**
	 * @return the next 3 players after the current player
	 */
	public Player[] getDueUpPlayers() {
		// Torq due-up data wins once it is set, even if some of its slots are null.
		if(torqDueUpPlayers != null){
			return torqDueUpPlayers;
		}

		// fall back to the next-up batter properties
		if (isHomeHalfInning() && !getPropertyValue("next-up-batter-home").isEmpty()) {
			// The home fallback needs only the first next-up property to be non-empty; the second
			// and third ids are passed to getPlayerByCbsId as they are.
			for (Participant p : participants) {
				if (p instanceof ScTeam && ((ScTeam) p).isHomeTeam()) {
					ScTeam team = (ScTeam) p;
					return new Player[]{team.getPlayerByCbsId(getPropertyValue("next-up-batter-home")),
							team.getPlayerByCbsId(getPropertyValue("next-up-batter-two-home")),
							team.getPlayerByCbsId(getPropertyValue("next-up-batter-three-home"))};
				}
			}
		} else if (isVisitorHalfInning() && !getPropertyValue("next-up-batter-visiting").isEmpty()) {
			// Same fallback for the visitors, using the away team and the visiting next-up
			// properties.
			for (Participant p : participants) {
				if (p instanceof ScTeam && ((ScTeam) p).isAwayTeam()) {
					ScTeam team = (ScTeam) p;
					return new Player[]{team.getPlayerByCbsId(getPropertyValue("next-up-batter-visiting")),
							team.getPlayerByCbsId(getPropertyValue("next-up-batter-two-visiting")),
							team.getPlayerByCbsId(getPropertyValue("next-up-batter-three-visiting"))};
				}
			}
		}
		// Reached when the half matches neither side, the first next-up property is empty, or no
		// matching team is among the participants.
		return null;
	}

	@Override
	public SportsEvent mergeWithEvent(SportsEvent other) {
		// After the base merge, due-up players are taken from the other event, replacing this
		// event's array even when the other holds null.
		super.mergeWithEvent(other);
		if (other instanceof BaseballEvent) {
			this.torqDueUpPlayers = ((BaseballEvent)other).torqDueUpPlayers;
		} else {
			// Logs the type mismatch only when diagnostics are enabled; the base merge has already
			// run either way.
			if (Diagnostics.getInstance().isEnabled()) {
				Diagnostics.e(TAG(), "can't merge with non BaseballEvent object!");
			}		
		}
		return this;
	}

    /**
     * Each team's id is matched to a participant, and that team receives its player array.
     * Unmatched teams are ignored, and an exception is logged and ends the loop. An empty update
     * is still returned.
     */
    @Override
    public TorqPlayerStatsUpdate applyTorqPlayerYtdStats(JSONArray teams) {
        Diagnostics.v(TAG(), "applyTorqPlayerYtdStats:" + teams);
        try {
            if (teams != null) {
                for (int i = 0; i < teams.length(); i++) {
                    JSONObject team = teams.getJSONObject(i);
                    BaseballScTeam sportsteam = (BaseballScTeam) getParticipantByCbsId(team.getString("id"));
                    if (sportsteam != null) {
                        JSONArray players = team.getJSONArray("player");
                        sportsteam.onPlayerYtdStatsUpdated(players);
                    }
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

        return new TorqPlayerStatsUpdate();
    }

    /**
     * Works like applyTorqPlayerYtdStats but passes the player arrays to onPlayerZonesUpdated.
     */
    @Override
    public TorqZonesUpdate applyTorqZones(JSONArray teams) {
        Diagnostics.v(TAG(), "applyTorqZones:" + teams);
        try {
            if (teams != null) {
                for (int i = 0; i < teams.length(); i++) {
                    JSONObject team = teams.getJSONObject(i);
                    BaseballScTeam sportsteam = (BaseballScTeam) getParticipantByCbsId(team.getString("id"));
                    if (sportsteam != null) {
                        JSONArray players = team.getJSONArray("player");
                        sportsteam.onPlayerZonesUpdated(players);
                    }
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

        return new TorqZonesUpdate();
    }

    /**
     * Returns null when the list doesn't exist yet or the index is not below its size.
     */
    public SportsAction getOtherAction(int index) {
		if (otherActionsForTorqBoxScore != null && otherActionsForTorqBoxScore.size() > index) {
            return otherActionsForTorqBoxScore.get(index);
        }
		return null;
    }

    public int getOtherActionCount() {
        if (otherActionsForTorqBoxScore == null) {
            return 0;
        }
		return otherActionsForTorqBoxScore.size();
    }

	/**
	 * Empties the list but keeps it, so the count drops to 0 rather than the list returning to
	 * null.
	 */
	public void clearOtherActions() {
		if (otherActionsForTorqBoxScore != null) {
			otherActionsForTorqBoxScore.clear();
		}
	}

	public void addOtherEventAction(SportsAction action) {
		if (otherActionsForTorqBoxScore == null) {
			otherActionsForTorqBoxScore = new ArrayList<SportsAction>();
		}
        otherActionsForTorqBoxScore.add(action);
    }

    /**
     * Other actions are cleared at most once per box score, by the first team carrying legends
     * (away first, then home), before that team's onBoxScoreUpdated runs. Anything added to the
     * list during the away team's update is therefore not wiped by the home team's legends.
     */
    @Override
    public TorqUpdateBase applyTorqBoxScores(JSONObject boxscore) {
        Diagnostics.v(TAG(), "applyTorqBoxScores:" + boxscore);
        try {
            if (boxscore != null) {

				boolean cleared = false;
				JSONObject team = boxscore.optJSONObject("awayteam");
				if (team != null) {
					if (team.has("legends")) {
						clearOtherActions();
						cleared = true;
					}
					BaseballScTeam sportsteam = (BaseballScTeam) getParticipantByCbsId(team.getString("id"));
					if (sportsteam != null) {
						sportsteam.onBoxScoreUpdated(this, team);
					}
				}

				team = boxscore.optJSONObject("hometeam");
				if (team != null) {
					if (!cleared && team.has("legends")) {
						clearOtherActions();
					}
					BaseballScTeam sportsteam = (BaseballScTeam) getParticipantByCbsId(team.getString("id"));
					if (sportsteam != null) {
						sportsteam.onBoxScoreUpdated(this, team);
                    }
                }
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

        return new TorqBoxScoresUpdate();
    }

    /*
     * use the torq value if it is there!
     */
    public String getStrikes() {
        return torqGameStatus != null && torqGameStatus.containsKey("strikes") ? torqGameStatus.get("strikes") : this.getPropertyValue("strikes");
    }

    /**
     * Same Torq-first rule as getStrikes: any cached value, even an empty one, wins over the
     * property.
     */
    public String getBalls() {
        return torqGameStatus != null && torqGameStatus.containsKey("balls") ? torqGameStatus.get("balls") : this.getPropertyValue("balls");
    }

    public String getOuts() {
        return torqGameStatus != null && torqGameStatus.containsKey("outs") ? torqGameStatus.get("outs") : this.getPropertyValue("outs");
    }

    public String getInning() {
        // The Torq key is inning, but the fallback property is named inning-value.
        return torqGameStatus != null && torqGameStatus.containsKey("inning") ? torqGameStatus.get("inning") : this.getPropertyValue("inning-value");
    }

    public String getInningHalf() {
        // inning_status is cached only from string-valued game_status entries; without it the
        // inning-half property is used.
        return torqGameStatus != null && torqGameStatus.containsKey("inning_status") ? torqGameStatus.get("inning_status") : this.getPropertyValue("inning-half");
    }

    /**
     * Once any on_base string has arrived, this flag comes only from it, and the runner-on-first
     * property is ignored.
     */
    public boolean isRunnerOnFirst() {
        if(torqOnBase != null){
            return getRunnerOnBase("First");
        }

        return getPropertyValue("runner-on-first").equals("Yes");
    }

    public boolean isRunnerOnSecond() {
        if(torqOnBase != null){
            return getRunnerOnBase("Second");
        }

        return getPropertyValue("runner-on-second").equals("Yes");
    }

    public boolean isRunnerOnThird() {
        if(torqOnBase != null){
            return getRunnerOnBase("Third");
        }

        return getPropertyValue("runner-on-third").equals("Yes");
    }

    /**
     * Matches by substring, so a value containing First and Third gives true for both and false
     * for Second. BasesLoaded gives true for all three, and BasesEmpty contains none of the base
     * names, so it gives false.
     */
    private boolean getRunnerOnBase(String base){
        return torqOnBase != null && (torqOnBase.equals("BasesLoaded") || torqOnBase.contains(base));
    }

    /**
     * Name and id getters read only properties, which the Torq runner handling also writes, so
     * both sources share these values.
     */
    public String getRunnerOnFirstLastName() {
    	return getPropertyValue("runner-on-first-last-name");
    }

    public String getRunnerOnSecondLastName() {
        return getPropertyValue("runner-on-second-last-name");
    }

    public String getRunnerOnThirdLastName() {
        return getPropertyValue("runner-on-third-last-name");
    }

    public String getRunnerOnFirstId() {
        return getPropertyValue("runner-on-first-idref");
    }

    public String getRunnerOnSecondId() {
        return getPropertyValue("runner-on-second-idref");
    }

    public String getRunnerOnThirdId() {
        return getPropertyValue("runner-on-third-idref");
    }
}

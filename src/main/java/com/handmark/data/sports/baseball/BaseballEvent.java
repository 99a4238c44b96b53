/*
 * Holds the state of one baseball game and merges live JSON updates into it.
 * applyTorqScoreBoardUpdate walks a scoreboard payload, refreshing team scores, due-up batters,
 * runners and count fields, and reports what changed as bit flags on a TorqScoreboardUpdate. The
 * other apply methods look up the matching BaseballTeam by id and hand it that team's arrays or
 * objects. Live count values go into torqGameStatus and the base-occupancy string into torqOnBase.
 * The getters prefer those live values and fall back to properties that came from XML or a Parcel.
 * Box-score updates may clear the list of other actions, which callers read by position.
 */
package com.handmark.data.sports.baseball;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.data.sports.Participant;
import com.handmark.data.sports.SportsAction;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.TorqSportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.adapters.TorqScoreboardUpdate;
import com.handmark.sportcaster.adapters.TorqUpdateBase;
import com.handmark.sportcaster.ui.gametracker.TorqBoxScoresUpdate;
import com.handmark.sportcaster.ui.gametracker.TorqPlayerStatsUpdate;
import com.handmark.sportcaster.ui.gametracker.TorqZonesUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public class BaseballEvent extends SportsEvent {
	/**
	 * Null until the first addOtherEventAction call creates it; a box-score update whose team
	 * carries "legends" empties it.
	 */
	ArrayList<SportsAction> otherActionsForTorqBoxScore;
	/**
	 * Base-occupancy string from the last live runners update; once it is non-null, the
	 * isRunnerOn* getters read it instead of the "runner-on-*" properties.
	 */
	String torqOnBase;

	/**
	 * Passes a fixed sport value to the superclass, then stores regulation-periods derived from
	 * mSportCode as the superclass constructor left it.
	 */
	public BaseballEvent() {
		super(3);
        setProperty("regulation-periods", String.valueOf(getRegulationPeriodsByLeague(mSportCode)));
	}

	/**
	 * Unlike the other two constructors, this one does not set regulation-periods itself.
	 */
	public BaseballEvent(Parcel p) {
		super(p);
	}

	/**
	 * Same as the no-argument constructor, but also hands the XML attributes to the superclass
	 * before regulation-periods is set.
	 */
	public BaseballEvent(Attributes atts) {
		super(3, atts);
        setProperty("regulation-periods", String.valueOf(getRegulationPeriodsByLeague(mSportCode)));
	}

	/**
	 * Returns null when nothing tracked changed; otherwise returns a TorqScoreboardUpdate whose
	 * type bits record what changed, with the whole payload attached. Example: a game_status
	 * holding a homescore whose total changed and a string "outs" yields type 0x1 | 0x40 = 0x41.
	 * Top-level keys other than game_status are copied as properties unless their value is a JSON
	 * array. Any exception is logged and ends processing, but keeps whatever was already applied
	 * and flagged.
	 */
	@Override
	public TorqScoreboardUpdate applyTorqScoreBoardUpdate(JSONObject update) {
        Diagnostics.v(TAG(), "applyTorqScoreBoardUpdate:" + update);
        TorqScoreboardUpdate updateType = null;
        try
        {
            Iterator<?> updateItr = update.keys();
            // Name of the per-period sub-object inside each score object.
            String periodName = "innings";
            while (updateItr.hasNext())
            {
                String updateKey = updateItr.next().toString();
                if (updateKey.equals("game_status"))
                {
                    JSONObject statusUpdate = update.getJSONObject("game_status");
                    Iterator<?> statusItr = statusUpdate.keys();
                    // Team whose score is refreshed, found by scanning participants for the away
                    // or home flag.
                    Team t = null;
                    while (statusItr.hasNext())
                    {
                        String key2 = statusItr.next().toString();
                        if ("awayscore".equals(key2))
                        {
                            JSONObject o = statusUpdate.getJSONObject("awayscore");
                            // The first away score object becomes the stored TorqSportsObject;
                            // later payloads go through mergeProperties on that object instead of
                            // replacing it.
                            if (awayScore == null)
                                awayScore = new TorqSportsObject(o);
                            else
                                awayScore.mergeProperties(o);

							// When the innings sub-object is present, its values are also set on
							// the same score object.
							if (o.has(periodName))
								awayScore.setProperties(o.getJSONObject(periodName));

                            for (int i=0; i < participants.size(); i++) {
                                t = (Team)participants.get(i);
                                if (t.isAwayTeam()) {
                                    break;
                                }
                            }

                            // The flag is raised only when the team's "score" property differs
                            // after applyTorqScores, so a payload that repeats the same total sets
                            // no bit.
                            if (t != null) {
                                String totBefore = t.getPropertyValue("score");
                                t.applyTorqScores(awayScore);
                                if (!totBefore.equals(t.getPropertyValue("score"))) {
                                    if (updateType == null)
                                        updateType = new TorqScoreboardUpdate();
                                    // Bit 0x2 marks an away-score change; the home branch uses
                                    // 0x1.
                                    updateType.type |= 2;
                                }
                            }
                        }
                        else if ("homescore".equals(key2))
                        {
                            JSONObject o = statusUpdate.getJSONObject("homescore");
                            if (homeScore == null)
                                homeScore = new TorqSportsObject(o);
                            else
                                homeScore.mergeProperties(o);

							if (o.has(periodName))
								homeScore.setProperties(o.getJSONObject(periodName));

                            for (int i=0; i < participants.size(); i++) {
                                t = (Team)participants.get(i);
                                if (t.isHomeTeam()) {
                                    break;
                                }
                            }

                            if (t != null) {
                                String totBefore = t.getPropertyValue("score");
                                t.applyTorqScores(homeScore);
                                if (!totBefore.equals(t.getPropertyValue("score"))) {
                                    if (updateType == null)
                                        updateType = new TorqScoreboardUpdate();
                                    updateType.type |= 1;
                                }
                            }
                        }
                        else if ("due_up".equals(key2))
                        {
                            // Only slot "1" decides which side is batting, and slots 2 and 3 are
                            // filed under that same side; bit 0x400 is raised whenever slot 1
                            // exists, even if the ids are unchanged.
                            JSONObject dueUp = statusUpdate.getJSONObject("due_up");
                            JSONObject first = dueUp.optJSONObject("1");
                            if (first != null) {
                                String teamId = first.getString("team_id");
                                boolean isHomeTeam = false;
                                for (Participant p : participants){
                                    // Matches on the team's cbs-id property; with no match,
                                    // isHomeTeam stays false and the batters are filed under
                                    // visiting.
                                    if(teamId != null && p instanceof Team && teamId.equals(p.getPropertyValue("cbs-id"))){
                                        isHomeTeam = ((Team) p).isHomeTeam();
                                        break;
                                    }
                                }

                                handleTorqDueUp("next-up-batter-", first, isHomeTeam);
                                handleTorqDueUp("next-up-batter-two-", dueUp.optJSONObject("2"), isHomeTeam);
                                handleTorqDueUp("next-up-batter-three-", dueUp.optJSONObject("3"), isHomeTeam);
                                if (updateType == null)
                                    updateType = new TorqScoreboardUpdate();
                                updateType.type |= 0x400;
                            }
                        }
                        else if (statusUpdate.get(key2) instanceof String)
                        {
                            if (key2.equals("outs"))
                            {
                                if (updateType == null)
                                    updateType = new TorqScoreboardUpdate();
                                updateType.type |= 0x40;
                            }
                            else if (key2.equals("strikes"))
                            {
                                if (updateType == null)
                                    updateType = new TorqScoreboardUpdate();
                                updateType.type |= 0x100;
                            }
                            else if (key2.equals("balls"))
                            {
                                if (updateType == null)
                                    updateType = new TorqScoreboardUpdate();
                                updateType.type |= 0x80;
                            }
                            else if (key2.equals("inning"))
                            {
                                if (updateType == null)
                                    updateType = new TorqScoreboardUpdate();
                                updateType.type |= 0x200;
                            }
                            // Created lazily; each key keeps only its latest value.
                            if (torqGameStatus == null)
                                torqGameStatus = new HashMap<String, String>();
                            torqGameStatus.put(key2, statusUpdate.getString(key2));
                        }
                        else if ("runners".equals(key2)) {
                            // When on_base is absent, torqOnBase keeps its previous value, so the
                            // check below may use an older reading.
                            JSONObject runners = statusUpdate.optJSONObject(key2);
                            if (runners.has("on_base")) {
                                torqOnBase = runners.getString("on_base");
                            }
                            // BasesEmpty blanks all six runner properties. Otherwise only bases
                            // present under "base" are overwritten, so a base missing from the
                            // payload keeps its old runner id and name.
                            if ("BasesEmpty".equals(torqOnBase)) {
                                setProperty("runner-on-first-idref", "");
                                setProperty("runner-on-first-last-name", "");
                                setProperty("runner-on-second-idref", "");
                                setProperty("runner-on-second-last-name", "");
                                setProperty("runner-on-third-idref", "");
                                setProperty("runner-on-third-last-name", "");
                            } else {
                                JSONObject base = runners.optJSONObject("base");
                                if (base != null) {
                                    handleTorqRunnersOnBase(base.optJSONObject("1"), "runner-on-first-idref", "runner-on-first-last-name");
                                    handleTorqRunnersOnBase(base.optJSONObject("2"), "runner-on-second-idref", "runner-on-second-last-name");
                                    handleTorqRunnersOnBase(base.optJSONObject("3"), "runner-on-third-idref", "runner-on-third-last-name");
                                }
                            }

                            Diagnostics.v(TAG(), "runners updated: " + runners.optString("on_base"));
                        }
                    }
                }
                else
                {
                    // Non-array top-level values become properties through setTorqProperty but
                    // raise no flag, so on their own they leave the result null.
                    if (update.optJSONArray(updateKey) == null)
                    {
                        setTorqProperty(updateKey, update.getString(updateKey));
                    }
                    else
                        Diagnostics.w(TAG(), "Skipping array " + updateKey);
                }

            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

        // The full payload, not only game_status, is attached for whoever consumes the result.
        if (updateType != null) {
			updateType.setUpdateJSON(update);
        }


		return updateType;

	}

    /**
     * Update runner properties from a base entry of a torq update
     *
     * @param baseObject torq update to extract data from
     * @param idPropName name of id property to update
     * @param lastNamePropName name of last name property to update
     */
    private void handleTorqRunnersOnBase(JSONObject baseObject, String idPropName, String lastNamePropName) {
        // A null entry leaves that base's properties untouched. optString yields an empty string
        // for a missing id or last_name, which blanks that property.
        if (baseObject != null ) {
            setProperty(idPropName, baseObject.optString("id"));
            setProperty(lastNamePropName, baseObject.optString("last_name"));
        }
    }

    /**
     * Writes the batter id under the batting side's key and blanks the same slot for the other
     * side, so only one side holds a batter for each slot. Example: prefix "next-up-batter-two-"
     * with isHomeTeam true sets next-up-batter-two-home to the id and next-up-batter-two-visiting
     * to empty. A null slot leaves both properties as they were.
     */
    private void handleTorqDueUp(String dueUpPropertyPrefix, JSONObject dueUpPosObject, boolean isHomeTeam) {
        if (dueUpPosObject != null) {
            String id = dueUpPosObject.optString("id");
            setProperty(dueUpPropertyPrefix + (isHomeTeam ? "home": "visiting"), id);
            setProperty(dueUpPropertyPrefix + (isHomeTeam ? "visiting": "home"), "");
        }
    }

	/**
	 * Each array element is a team object, looked up by its "id" through getParticipantByCbsId,
	 * and its "player" array is passed to that team. An exception ends the loop, so later teams
	 * are not updated. An empty TorqPlayerStatsUpdate is still returned, as it is for a null
	 * update.
	 */
	public TorqPlayerStatsUpdate applyTorqPlayerYtdStats(JSONArray update) {
		Diagnostics.v(TAG(), "applyTorqPlayerYtdStats:" + update);

		if (update != null) {
			try {
				for (int i = 0; i < update.length(); i++) {
					JSONObject team = update.getJSONObject(i);
					BaseballTeam t = (BaseballTeam) getParticipantByCbsId(team.getString("id"));
					if (t != null) {
                        t.onPlayerYtdStatsUpdated(team.getJSONArray("player"));
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
		}
		return new TorqPlayerStatsUpdate();
	}

	/**
	 * Same flow as applyTorqPlayerYtdStats, but each team's player array goes to
	 * onPlayerZonesUpdated; the returned object carries nothing from the update.
	 */
	public TorqZonesUpdate applyTorqZones(JSONArray update) {
		Diagnostics.v(TAG(), "applyTorqZones:" + update);

		if (update != null) {
			try {
				for (int i = 0; i < update.length(); i++) {
					JSONObject team = update.getJSONObject(i);
					BaseballTeam t = (BaseballTeam) getParticipantByCbsId(team.getString("id"));
					if (t != null) {
						t.onPlayerZonesUpdated(team.getJSONArray("player"));
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
		}
		return new TorqZonesUpdate();
	}

	/**
	 * Returns null when the list does not exist yet or pos is at or past its end; pos is expected
	 * to be non-negative.
	 */
	public SportsAction getOtherAction(int pos) {
		return otherActionsForTorqBoxScore != null && otherActionsForTorqBoxScore.size() > pos ? otherActionsForTorqBoxScore.get(pos) : null;
	}

	public int getOtherActionCount() {
		return otherActionsForTorqBoxScore == null ? 0 : otherActionsForTorqBoxScore.size();
	}

	/**
	 * Does nothing before the first add; afterwards it keeps the list object but leaves it empty.
	 */
	public void clearOtherActions() {
		if (otherActionsForTorqBoxScore != null)
			otherActionsForTorqBoxScore.clear();
	}

	public void addOtherEventAction(SportsAction action) {
		if (otherActionsForTorqBoxScore == null)
			otherActionsForTorqBoxScore = new ArrayList<SportsAction>();
		otherActionsForTorqBoxScore.add(action);
	}

	/**
	 * The away team is handled before the home team. A "legends" key clears the other actions at
	 * most once per update, and always before that team's onBoxScoreUpdated runs. Example: if both
	 * teams carry legends, the clear happens before the away team, and the home team's clear is
	 * skipped, so actions added during the away update survive. Errors are logged, and an empty
	 * TorqBoxScoresUpdate is always returned.
	 */
	public TorqUpdateBase applyTorqBoxScores(JSONObject update) {
		Diagnostics.v(TAG(), "applyTorqBoxScores:" + update);

		boolean clearedOldOtherActions = false;

		if (update != null) {
			try {
				JSONObject team = update.optJSONObject("awayteam");
				if (team != null) {
					if (team.has("legends")) {
						clearOtherActions();
						clearedOldOtherActions = true;
					}

					BaseballTeam t = (BaseballTeam)getParticipantByCbsId(team.getString("id"));
					if (t != null)
						t.onBoxScoreUpdated(this, team);
				}

				team = update.optJSONObject("hometeam");
				if (team != null) {
					// clear only if the away team didn't already do so
					if (!clearedOldOtherActions) {
						if (team.has("legends")) {
							clearOtherActions();
						}
					}
					BaseballTeam t = (BaseballTeam)getParticipantByCbsId(team.getString("id"));
					if (t != null) {
						t.onBoxScoreUpdated(this, team);
					}
				}
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
		}

		TorqBoxScoresUpdate result = new TorqBoxScoresUpdate();

		return result;
	}

	/**
	 * Each count getter prefers the live value in torqGameStatus and falls back to the property
	 * set from the non-live data.
	 */
	public String getStrikes() {
		return (torqGameStatus!=null && torqGameStatus.containsKey("strikes")) ? torqGameStatus.get("strikes") : getPropertyValue("strikes");
	}

	public String getBalls() {
		return (torqGameStatus!=null && torqGameStatus.containsKey("balls")) ? torqGameStatus.get("balls") : getPropertyValue("balls");
	}

	public String getOuts() {
		return (torqGameStatus!=null && torqGameStatus.containsKey("outs")) ? torqGameStatus.get("outs") : getPropertyValue("outs");
	}

	/**
	 * The live key "inning" falls back to the property "inning-value", so the two sources use
	 * different names.
	 */
	public String getInning() {
		return (torqGameStatus!=null && torqGameStatus.containsKey("inning")) ? torqGameStatus.get("inning") : getPropertyValue("inning-value");
	}

	/**
	 * The live "inning_status" falls back to the "inning-half" property.
	 */
	public String getInningHalf() {
		return (torqGameStatus!=null && torqGameStatus.containsKey("inning_status")) ? torqGameStatus.get("inning_status") : getPropertyValue("inning-half");
	}

    /**
     * Once any live runners update has set torqOnBase, that string decides and the
     * "runner-on-first" property is no longer consulted; otherwise only the exact value "Yes"
     * counts.
     */
    public boolean isRunnerOnFirst() {
        return torqOnBase != null ? getRunnerOnBase("First") : getPropertyValue("runner-on-first").equals("Yes");
    }

    public boolean isRunnerOnSecond() {
        return torqOnBase != null ? getRunnerOnBase("Second") : getPropertyValue("runner-on-second").equals("Yes");
    }

    public boolean isRunnerOnThird() {
        return torqOnBase != null ? getRunnerOnBase("Third") : getPropertyValue("runner-on-third").equals("Yes");
    }

    /**
     * True for BasesLoaded or when the string contains the base name. Example: with "BasesLoaded"
     * all three bases report true; with "BasesEmpty" none do, since it contains none of First,
     * Second or Third.
     */
    private boolean getRunnerOnBase(String torqBaseName) {
		return torqOnBase != null && (torqOnBase.equals("BasesLoaded") || torqOnBase.contains(torqBaseName));
	}

	/**
	 * Runner names and ids are plain properties that live runner updates overwrite, so they
	 * reflect whichever source wrote last.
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

	/**
	 * Rebuilds instances through the Parcel constructor for Android's Parcelable mechanism.
	 */
	public static final Parcelable.Creator<BaseballEvent> CREATOR = new Parcelable.Creator<BaseballEvent>() {
		@Override
		public BaseballEvent createFromParcel(Parcel p) {
			return new BaseballEvent(p);
		}
		@Override
		public BaseballEvent[] newArray(int size) {
			return new BaseballEvent[size];
		}
	};
}

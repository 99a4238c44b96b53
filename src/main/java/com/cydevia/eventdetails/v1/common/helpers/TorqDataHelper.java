/*
 * Routes incoming topic payloads to the matching apply method on the SportsEvent set through
 * setEvent, and returns a TorqUpdateBase describing the outcome. onTorqMessage handles live
 * deltas, while processStateFile replays each topic body of a full state snapshot as a non-delta
 * update and discards the results. onTorqTopicUpdated chooses a branch by topic name. Most
 * branches accept either a bare JSONArray or a JSONObject that holds the array under a key named
 * after the topic. Until setEvent is given an event, every update returns null, and the scoreboard
 * branch also notifies the fragment when the game reaches the final status.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import com.cydevia.data.Constants;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.TorqHelper;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.torq.TorqLeadersUpdate;
import com.cydevia.eventdetails.v1.torq.TorqPlayerStatsUpdate;
import com.cydevia.eventdetails.v1.torq.TorqPlaysUpdate;
import com.cydevia.eventdetails.v1.torq.TorqScoresUpdate;
import com.cydevia.eventdetails.v1.torq.TorqTeamRosterUpdate;
import com.cydevia.eventdetails.v1.torq.TorqTeamStatsUpdate;
import com.cydevia.eventdetails.v1.torq.TorqUpdateBase;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Applies Torq topic updates and state files to the current sports event.
 */
@SuppressWarnings("unused")
public class TorqDataHelper {

    private static final String TAG  = "TorqDataHelper";

    private static final String GAMEID = "id";

    /**
     * This field receives the final-status callback without a null check, so it must be non-null
     * once scoreboard updates for the event arrive.
     */
    private BasePagedGameDetailsFragment gameDetailsFragment;
    /**
     * Every apply call targets this event; while it is null, onTorqTopicUpdated returns null
     * without parsing anything.
     */
    private SportsEvent mEvent;

    public TorqDataHelper(BasePagedGameDetailsFragment gameDetailsFragment) {
        this.gameDetailsFragment = gameDetailsFragment;
    }

    public void setEvent(SportsEvent event) {
        mEvent = event;
    }
    
    public TorqUpdateBase onTorqMessage(String topic, Object jsonObject) {
        // delta is true here, so for example a scores result gets the delta bit set in its type.
        return onTorqTopicUpdated(true, topic, jsonObject);
    }

    /**
     * Expects {"topics":[{"topic":...,"body":{...}},...]}. Non-object entries and entries without
     * an object body are skipped. A missing topics array, or an entry without a "topic" string,
     * throws out of the loop, and that exception is logged, so later topics are not applied.
     */
    public void processStateFile(JSONObject state) {
        try {
            JSONArray array = state.getJSONArray("topics");
            for (int i = 0; i < array.length(); ++i) {
                if (array.get(i) instanceof JSONObject) {
                    JSONObject jsonTopic = array.optJSONObject(i);
                    if (jsonTopic != null) {
                        JSONObject jsonData = jsonTopic.optJSONObject("body");
                        if (jsonData != null) {
                            // delta is false, so each body is applied as full state rather than an
                            // increment. The returned update is dropped.
                            onTorqTopicUpdated(false, jsonTopic.getString("topic"), jsonData);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
    }
    
    public TorqUpdateBase onTorqTopicUpdated(boolean delta, String topic, Object jsonObject) {
        if (mEvent == null) {
            return null;
        }

        TorqUpdateBase result = null;
        try {
            // Branches are tested in order and the first match wins. Scoreboard topics match
            // anywhere in the name, the rest by suffix, and a scoreboard payload that is not a
            // JSONObject falls through to the suffix checks.
            if (topic.contains("/scoreboard/") && jsonObject instanceof JSONObject) {
                JSONObject jsonRoot = (JSONObject) jsonObject;
                    // A multi-game payload is filtered to entries whose "id" equals this event's
                    // "cbs-id" property. A payload without "games" is applied directly to this
                    // event.
                    if (jsonRoot.has("games")) {
                        JSONArray jsonArray = jsonRoot.getJSONArray("games");
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject jsonGame = jsonArray.getJSONObject(i);
                            String gameId = getGameId(jsonGame);
                            if (gameId != null && mEvent != null && gameId.equals(mEvent.getPropertyValue("cbs-id"))) {
                                Diagnostics.v(TAG, "applyTorqScoreboard update" + jsonGame);
                                // If several entries match, result holds the update from the last
                                // one.
                                result = mEvent.applyTorqScoreBoardUpdate(jsonGame);
                                // status 3: the event has gone final
                                if (mEvent.getEventStatus() == 3) {
                                        Diagnostics.v(TAG, "event has gone final, closing torq");
                                    // The status is checked after each applied entry, so the
                                    // fragment is told in the same call that brings the final
                                    // status.
                                    gameDetailsFragment.onTorqEventBecomesFinal();
                                }
                            }
                        }
                    } else {
                        result = mEvent.applyTorqScoreBoardUpdate(jsonRoot);
                    }
                }
            else if (topic.endsWith("/plays")) {
                if (jsonObject instanceof JSONObject) {
                    result = onTorqPlaysReceived(delta, ((JSONObject)jsonObject).optJSONArray("plays"));
                }
                else if (jsonObject instanceof JSONArray) {
                    result = onTorqPlaysReceived(delta, (JSONArray)jsonObject);
                }
            }
            else if (topic.endsWith("/scores")) {
                if (jsonObject instanceof JSONObject) {
                    mEvent.applyTorqScores(delta, ((JSONObject)jsonObject).optJSONArray("scores"));
                }
                else if (jsonObject instanceof JSONArray) {
                    mEvent.applyTorqScores(delta, (JSONArray)jsonObject);
                }
                // The scores, leaders, ts, rosters and ps branches always return a new update
                // object, even when the payload was neither an object nor an array and nothing was
                // applied.
                result = new TorqScoresUpdate();
                if (delta) {
                    // Sets the lowest bit of type to mark a delta and keeps the other bits; for
                    // example, a type of 0 becomes 1.
                    result.type |= 1;
                }
            } else if (topic.endsWith("/leaders")) {
                if (jsonObject instanceof JSONObject) {
                    mEvent.applyTorqLeadersStats(delta, ((JSONObject)jsonObject).optJSONArray("leaders"));
                }
                else if (jsonObject instanceof JSONArray) {
                    mEvent.applyTorqLeadersStats(delta, (JSONArray)jsonObject);
                }
                result = new TorqLeadersUpdate();
            }
            else if (topic.endsWith("/ts")) {
                if (jsonObject instanceof JSONObject) {
                    onTorqTeamStatsReceived(delta, ((JSONObject)jsonObject).optJSONArray("ts"));
                }
                else if (jsonObject instanceof JSONArray) {
                    onTorqTeamStatsReceived(delta, (JSONArray)jsonObject);
                }
                result = new TorqTeamStatsUpdate();
            }
            else if (topic.endsWith("/rosters")) {
                if (jsonObject instanceof JSONObject) {
                    onTorqRostersReceived(((JSONObject)jsonObject).optJSONArray("rosters"));
                }
                else if (jsonObject instanceof JSONArray) {
                    onTorqRostersReceived((JSONArray)jsonObject);
                }
                result = new TorqTeamRosterUpdate();
            }
            else if (topic.endsWith("/ps")) {
                if (jsonObject instanceof JSONObject) {
                    onTorqPlayerStatsReceived(((JSONObject)jsonObject).optJSONArray("ps"));
                }
                else if (jsonObject instanceof JSONArray) {
                    onTorqPlayerStatsReceived((JSONArray)jsonObject);
                }
                result = new TorqPlayerStatsUpdate();
            }
            else if (topic.endsWith("/psytd")) {
                if (jsonObject instanceof JSONArray) {
                    // Neither apply call runs for other payload types, so result stays null.
                    result = mEvent.applyTorqPlayerYtdStats((JSONArray)jsonObject);
                } else if (jsonObject instanceof JSONObject) {
                    result = mEvent.applyTorqPlayerYtdStats(((JSONObject)jsonObject).optJSONArray("psytd"));
                }
            }
            else if (topic.endsWith("/boxscores")) {
                // Unwraps up to two levels, so {"game":{"game_data":{...}}} reduces to the inner
                // game_data object. Either wrapper may be absent, and if "game" holds a
                // non-object, null is passed to applyTorqBoxScores.
                if (jsonObject instanceof JSONObject) {
                    JSONObject jsonObjectFinal = (JSONObject)jsonObject;
                    if (jsonObjectFinal.has("game"))
                        jsonObjectFinal = jsonObjectFinal.optJSONObject("game");
                    if (jsonObjectFinal != null && jsonObjectFinal.has("game_data"))
                        jsonObjectFinal = jsonObjectFinal.optJSONObject("game_data");
                    result = mEvent.applyTorqBoxScores(jsonObjectFinal);
                }
            }
            else if (topic.endsWith("/zones")) {
                if (jsonObject instanceof JSONObject) {
                    result = mEvent.applyTorqZones(((JSONObject) jsonObject).optJSONArray("zones"));
                }
                else if (jsonObject instanceof JSONArray) {
                    result = mEvent.applyTorqZones((JSONArray)jsonObject);
                }
            }
            else if (Diagnostics.getInstance().isEnabled()) {
                Diagnostics.w(TAG, "onTorqTopicUpdated unused for " + topic + " delta? " + delta);
            }
        } catch (Exception ex) {
            Diagnostics.e(TAG, ex);
        }
        // This runs even after a caught exception if result was already assigned. Array payloads
        // leave the update's JSON unset.
        if (result != null && jsonObject instanceof JSONObject) {
            result.setUpdateJSON((JSONObject) jsonObject);
        }
        return result;
    }

    private TorqPlaysUpdate onTorqPlaysReceived(boolean delta, JSONArray array) {
        Diagnostics.v(TAG, "onTorqPlaysReceived " + array);
        return mEvent != null ? mEvent.applyTorqPlays(delta, array) : null;
    }
    
    private void onTorqTeamStatsReceived(boolean delta, JSONArray jsonArray) {
        Diagnostics.v(TAG, "onTorqTeamStatsReceived " + jsonArray);
        // A missing array, such as optJSONArray returning null for an absent key, is ignored
        // rather than passed on.
        if (mEvent != null && jsonArray != null) {
            mEvent.applyTorqTeamStats(delta, jsonArray);
        }
    }

    private void onTorqRostersReceived(JSONArray jsonRostersArray) {
        Diagnostics.v(TAG, "onTorqRostersReceived " + jsonRostersArray);
        if (mEvent != null && jsonRostersArray != null) {
            mEvent.applyTorqRosters(jsonRostersArray);
        }
    }

    private void onTorqPlayerStatsReceived(JSONArray jsonPlayersArray) {
        Diagnostics.v(TAG, "onTorqPlayerStatsReceived " + jsonPlayersArray);
        if (mEvent != null && jsonPlayersArray != null) {
            mEvent.applyTorqPlayerStats(jsonPlayersArray);
        }
    }

    /**
     * Returns null only for a null object. A game without an "id" yields optString's default
     * rather than null.
     */
    public static String getGameId(JSONObject jsonGame) {
        String id = null;
        if (jsonGame != null) {
            id = jsonGame.optString(GAMEID);
        }
        return id;
    }

    public static boolean isTorqScoresLeague(String league) {
        // Converts the code with Constants.leagueFromCode and then applies the id check below.
        return isTorqScoresLeague(Constants.leagueFromCode(league));
    }

    // League ids whose scores are delivered through Torq
    private static boolean isTorqScoresLeague(int leagueInt) {
        // Because of the && short-circuit, isTorqConnectionAllowed is consulted only for listed
        // ids, and any other id returns false at once.
        boolean result = false;
        switch (leagueInt) {
            case 0 :
            case 1 :
            case 3 :
            case 4 :
            case 5 :
            case 92 :
            case 96 :
            case 97 :
            case 98 :
                result = true;
                break;
        }

        return result && TorqHelper.isTorqConnectionAllowed();
    }
    
}

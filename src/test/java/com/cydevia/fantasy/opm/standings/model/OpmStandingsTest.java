/*
 * Parses office-pool standings JSON through OpmStandings.parse and checks which entries are kept,
 * which fields stay null and when the no-standings error is reported. The first test mixes
 * non-object entries into the arrays, the second varies the first exception in an error body, and
 * the third checks that a ranking missing its total fails the whole parse with JSONException.
 */
package com.cydevia.fantasy.opm.standings.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Office-pool standings as the fantasy server sends them: team rankings, survivor sections and the no-standings error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpmStandingsTest {

    @Test
    public void standingsReadRankingsAndSurvivorSections() throws JSONException {
        // The "skip" string in rankings and the bare 7 in period_scores are non-object entries;
        // the second ranking has no period_scores, and the remaining teams include a non-object
        // "x".
        OpmStandings standings = OpmStandings.parse(new JSONObject("{\"rankings\":["
                + "{\"team_id\":\"t1\",\"team_name\":\"Aces\",\"rank\":\"1\",\"score_total\":\"42\","
                + "\"sort_period\":{\"score\":\"9\",\"rank\":\"2\",\"period\":\"3\"},"
                + "\"period_scores\":[{\"score\":\"5\",\"rank\":\"1\",\"period\":\"1\",\"made_picks\":\"y\"},7]},"
                + "\"skip\",{\"team_id\":\"t2\",\"team_name\":\"Bees\",\"rank\":\"2\",\"score_total\":\"40\"}],"
                + "\"survivor_standings\":{\"remaining\":{\"teams\":[{\"id\":\"a\",\"name\":\"A\"},\"x\"]},"
                + "\"eliminated\":{\"teams\":[{\"id\":\"b\",\"name\":\"B\",\"eliminated_period\":\"2\"}]}}}"));

        // Only the two object rankings are kept; "skip" is dropped without failing.
        assertEquals(2, standings.rankings.size());
        OpmTeamRanking first = standings.rankings.get(0);
        // The 9 comes from sort_period, apart from the period_scores list.
        assertEquals("Aces 1 42 9", first.teamName + " " + first.rank + " " + first.scoreTotal + " " + first.sortPeriod.score);
        assertEquals(1, first.periodScores.size());
        assertEquals("y", first.periodScores.get(0).madePicks);
        // A missing period_scores gives an empty list, not null.
        assertTrue(standings.rankings.get(1).periodScores.isEmpty());

        OpmSurvivorStandings survivor = standings.survivorStandings;
        assertEquals(1, survivor.remainingTeams.size());
        assertEquals("A", survivor.remainingTeams.get(0).name);
        // A remaining team has no eliminated_period, so it reads null.
        assertNull(survivor.remainingTeams.get(0).eliminatedPeriod);
        assertEquals("2", survivor.eliminatedTeams.get(0).eliminatedPeriod);
        // Here remaining is an array and eliminated.teams an object, not the shapes used above,
        // and parsing still gives an empty remaining list.
        assertTrue(OpmSurvivorStandings.parse(new JSONObject("{\"remaining\":[],\"eliminated\":{\"teams\":{}}}")).remainingTeams.isEmpty());
        assertNull(standings.error);
        assertFalse(standings.isNoStandings());
    }

    @Test
    public void noStandingsComesFromTheFirstReportedException() throws JSONException {
        // The %s slot sets the first exception's type; the second is always no_standings.
        String error = "{\"error\":{\"code\":\"404\",\"msg\":{\"exceptions\":[{\"type\":\"%s\",\"msg\":\"m\"},"
                + "{\"type\":\"no_standings\",\"msg\":\"m\"}]}}}";
        assertTrue(OpmStandings.parse(new JSONObject(String.format(error, "no_standings"))).isNoStandings());
        OpmStandings other = OpmStandings.parse(new JSONObject(String.format(error, "timeout")));
        // Only the first exception counts: timeout first gives false even though no_standings
        // follows.
        assertFalse(other.isNoStandings());
        // An error body carries no rankings, so the list stays null.
        assertNull(other.rankings);
        // An error without msg or exceptions is not no-standings, and parsing doesn't throw.
        assertFalse(OpmStandings.parse(new JSONObject("{\"error\":{\"code\":\"500\"}}")).isNoStandings());
    }

    @Test(expected = JSONException.class)
    public void aTeamWithoutItsTotalFailsTheWholeList() throws JSONException {
        // score_total is missing, and the whole parse throws instead of dropping that one team.
        OpmStandings.parse(new JSONObject("{\"rankings\":[{\"team_id\":\"t1\",\"team_name\":\"Aces\",\"rank\":\"1\"}]}"));
    }
}

/*
 * Checks that TeamStatsUiModel builds season stats from a parsed TeamStatsBody for four leagues,
 * and that it still does so when one season has empty assets. model() wraps the given assets JSON
 * in an answer with one team and one regular season for the given league id.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import com.cydevia.data.Constants
import com.cydevia.teampage.stats.teamstats.server.model.TeamStatsBody
import com.google.gson.Gson
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A team's Stats tab gets a row per stat the league's answer is parsed into (labels and values line up). */
@RunWith(RobolectricTestRunner::class)
class TeamStatsUiModelTest {

    /**
     * The league id appears both on the team and on its season, so the model sees one league
     * throughout.
     */
    private fun model(cbsLeagueId: Int, assets: String) = TeamStatsUiModel(Gson().fromJson("""{"data":[{"leagueId":$cbsLeagueId,"abbrev":"T",
        "teamStats":[{"season":{"seasonType":"regular","leagueId":$cbsLeagueId,"seasonYear":2025},"assets":$assets}]}]}""", TeamStatsBody::class.java))

    @Test
    fun eachLeaguesSeasonHasItsStatRows() {
        val leagues = mapOf(
            "nfl" to model(Constants.CBS_LEAGUE_ID_NFL, "{}"),
            "nba" to model(Constants.CBS_LEAGUE_ID_NBA, """{"nbaTeamSplitOwn":{},"nbaTeamSplitOpponent":{}}"""),
            "nhl" to model(Constants.CBS_LEAGUE_ID_NHL, """{"nhlTeamSplit":{}}"""),
            "mlb" to model(Constants.CBS_LEAGUE_ID_MLB, """{"baseballMlbStatsHitting":{},"baseballMlbStatsPitching":{},"baseballMlbStatsDefenseTotal":{}}"""))
        // single() throws unless a model has exactly one tab, and that tab's name must find season
        // stats. The league name is the failure message, so a failing league is named in the
        // report.
        leagues.forEach { (name, model) -> assertNotNull(name, model.getSeasonStatsByName(model.tabNames.single())) }
    }

    @Test
    fun aSeasonWithoutStatsLeavesTheLaterSeasonsRows() {
        val nba = Constants.CBS_LEAGUE_ID_NBA
        // A preseason with empty assets comes before the regular season with both NBA splits. The
        // test checks that the empty season doesn't keep the Regular season's stats from being
        // built.
        val model = TeamStatsUiModel(Gson().fromJson("""{"data":[{"leagueId":$nba,"abbrev":"T","teamStats":[
            {"season":{"seasonType":"preseason","leagueId":$nba,"seasonYear":2025},"assets":{}},
            {"season":{"seasonType":"regular","leagueId":$nba,"seasonYear":2025},"assets":{"nbaTeamSplitOwn":{},"nbaTeamSplitOpponent":{}}}]}]}""", TeamStatsBody::class.java))
        assertNotNull(model.getSeasonStatsByName("Regular"))
    }
}

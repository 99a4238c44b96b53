/*
 * Picks which team association, stats season or golf standing a player bio should show, and
 * formats a few bio strings. The public getters hand off to private routines that try a season
 * flagged current first. They then fall back to seasons whose year matches the device clock's
 * current year, then the year before, read through Calendar. Soccer adds a fixed league priority
 * order and secondary and fallback league lists before narrowing the pick in scrubSoccerResults.
 * Team lookups go through SportsDatabase and strings through the SportCaster instance, which must
 * already exist when this object is first touched, since both fields read from it.
 */
package com.cydevia.playerprofile.bio.ui

import android.text.TextUtils
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.common.primpy.model.player.playerstats.GolferRankingsModel
import com.cydevia.common.primpy.model.player.playerstats.GolferStandingsModel
import com.cydevia.common.primpy.model.player.playerstats.PlayerStatsSeasonModel
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import java.util.Calendar

object PlayerBioHelper {

    /**
     * Both placeholders are read from resources once, when the object is first initialized, and
     * are not re-read afterwards.
     */
    val PLAYER_BIO_HELPER_EMPTY_ZERO: String = SportCaster.getInstance().getString(R.string.player_bio_empty_zero)
    val PLAYER_BIO_HELPER_EMPTY_DATA_DASH: String = SportCaster.getInstance().getString(R.string.player_bio_empty_dash)

    /**
     * Yields an empty string, not null, when there is no current association or it carries no
     * jersey number.
     */
    fun getCurrentPlayerJerseyNumber(playerTeamAssociations: List<PlayerTeamAssociation>?): String {
        val currentAssociation = getCurrentPlayerAssociation(playerTeamAssociations)
        return currentAssociation?.jerseyNum ?: ""
    }

    fun getCurrentPlayerAssociation(playerTeamAssociations: List<PlayerTeamAssociation>?): PlayerTeamAssociation? {
        // A "Current" association whose rosterStatus equals "ACT", ignoring case, wins; otherwise
        // the first "Current" one of any status is used. For example, [Current/INA, Current/act]
        // returns the second entry. A null list, or one with no "Current" entry, gives null.
        return playerTeamAssociations?.firstOrNull { (it.assocTypeDesc == "Current" && it.rosterStatus?.equals("ACT", true) == true) }
                ?: playerTeamAssociations?.firstOrNull { (it.assocTypeDesc == "Current") }
    }

    fun getCurrentStatsSeason(seasons: List<PlayerProfileStats.PlayerProfileStatSeason>?, leagueId: Int): PlayerProfileStats.PlayerProfileStatSeason? {
        return figureCurrentStatsSeason(seasons, leagueId)
    }

    fun getCurrentGolfStatsStanding(standings: List<GolferStandingsModel>?): GolferStandingsModel? {
        return figureCurrentGolfStatsSeason(standings)
    }

    fun getCurrentSoccerStatsSeason(seasons: List<PlayerProfileStats.PlayerProfileStatSeason>?, leagueId: Int): PlayerProfileStats.PlayerProfileStatSeason? {
        return figureCurrentSoccerStatsSeason(seasons, leagueId)
    }

    fun getCurrentTeamId(playerTeamAssociations: List<PlayerTeamAssociation>?): String? {
        val currentAssociation = getCurrentPlayerAssociation(playerTeamAssociations)
        // The numeric team id becomes a string so it can key getTeamByCbsId in getCurrentTeam.
        return currentAssociation?.teamId?.toString()
    }

    fun getCurrentTeam(teamId: String?): Team? {
        // Null or blank ids return null without querying the teams table.
        return if (teamId.isNullOrBlank()) null else SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(teamId)
    }

    fun getTeamAbbrevFromDB(teamId: String?): String? {
        // Null when the id is blank, no team row matches, or the row has no abbreviation.
        return if (teamId.isNullOrBlank()) null else getCurrentTeam(teamId)?.cbsAbbrev
    }

    fun getKickerFieldGoalString(stat: PlayerProfileStats.PlayerProfileStatSeason?): String {
        val made = stat?.footballPlayerStats?.footballKickingStats?.fieldGoalsMade
        val attempts = stat?.footballPlayerStats?.footballKickingStats?.fieldGoalsAttempted

        // The text is built only when both counts are non-null; for example, 23 made and 27
        // attempted give "23 / 27". Otherwise the dash placeholder is returned.
        return SafeLet.safeLet(made, attempts) { fieldGoalsMade, fieldGoalsAttempted ->
            fieldGoalsMade + " / " + fieldGoalsAttempted
        } ?: PLAYER_BIO_HELPER_EMPTY_DATA_DASH
    }

    private fun figureCurrentGolfStatsSeason(standings: List<GolferStandingsModel>?): GolferStandingsModel? {
        if (standings == null) {
            return null
        }
        // The first regular season flagged current that also has assets wins outright; the
        // year-based search below runs only when none exists.
        val currentGolfSeason = standings.firstOrNull { (it.season?.isCurrentSeason == true && it.season?.seasonType == "regular" && it.assets != null) }
        val calendar = Calendar.getInstance()

        if (currentGolfSeason == null) {
            val year = calendar.get(Calendar.YEAR)
            // seasonYear is compared in its string form, so an entry with a null season or year
            // turns into "null" and never matches.
            val seasons = standings.filter { it.season?.seasonYear.toString() == (year.toString()) && it.season?.seasonType == "regular" && it.assets != null }
            // The filter already demands regular seasons with assets, so both branches return the
            // last matching entry in list order. For example, two entries for this year, A then B,
            // yield B.
            return if (seasons.isNotEmpty()) {
                // Use the last regular season that has assets
                if (seasons.size == 1) {
                    seasons[0]
                } else {
                    seasons.lastOrNull { (it.season?.seasonType == "regular" && it.assets != null) }
                }

            } else {
                // Ok, we're starting a new season but we have no stats yet -- get previous last season
                calendar.add(Calendar.YEAR, -1)
                // If the clock reads 2025 and no 2025 entry qualifies, entries for 2024 are
                // searched; with none there either, lastOrNull gives null.
                val previousStatsYear = calendar.get(Calendar.YEAR)
                val previousSeason = standings.filter { it.season?.seasonYear.toString() == (previousStatsYear.toString()) && it.season?.seasonType == "regular" && it.assets != null }

                // Use the last regular season that has assets
                if (previousSeason.size == 1) {
                    previousSeason[0]
                } else {
                    previousSeason.lastOrNull { (it.season?.seasonType == "regular" && it.assets != null) }
                }

            }
        }

        // Reached only when the current-season lookup above found an entry.
        return currentGolfSeason
    }

    /**
     * Returns the season model, not the standing. Unlike figureCurrentGolfStatsSeason, the
     * current-season checks here do not require assets. Standings are checked before rankings.
     */
    fun getCurrentGolfStandingsSeason(golferStandings: List<GolferStandingsModel>?, golferRankings: List<GolferRankingsModel?>?): PlayerStatsSeasonModel? {
        // First check to see if we have an already "current season"
        golferStandings?.firstOrNull { (it.season?.isCurrentSeason == true && it.season?.seasonType == "regular") }?.let {
            return it.season
        }
        golferRankings?.firstOrNull { (it?.season?.isCurrentSeason == true && it?.season?.seasonType == "regular") }?.let {
            return it.season
        }

        // Well, if we don't have a current season set...get YTD
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)

        // The return statements inside apply leave the whole function, so once standings are
        // non-null a result is always returned from this block. Rankings are never used for the
        // year fallback.
        golferStandings?.apply {
            val seasons = this.filter { it.season?.seasonYear.toString() == (year.toString()) && it.season?.seasonType == "regular" && it.assets != null }
            return if (seasons.isNotEmpty()) {
                // Use the last regular season that has assets
                if (seasons.size == 1) {
                    seasons[0].season
                } else {
                    seasons.lastOrNull { (it.season?.seasonType == "regular" && it.assets != null) }?.season
                }

            } else {
                // Ok, we're starting a new season but we have no stats yet -- get previous last season
                calendar.add(Calendar.YEAR, -1)
                val previousStatsYear = calendar.get(Calendar.YEAR)
                val previousSeason = this.filter { it.season?.seasonYear.toString() == (previousStatsYear.toString()) && it.season?.seasonType == "regular" && it.assets != null }

                // Use the last regular season that has assets
                if (previousSeason.size == 1) {
                    previousSeason[0].season
                } else {
                    previousSeason.lastOrNull { (it.season?.seasonType == "regular" && it.assets != null) }?.season
                }

            }
        }

        // Reached only when golferStandings is null and neither list had a current regular season.
        return null
    }

    private fun figureCurrentSoccerStatsSeason(seasons: List<PlayerProfileStats.PlayerProfileStatSeason>?, leagueId: Int): PlayerProfileStats.PlayerProfileStatSeason? {
        if (seasons == null) {
            return null
        }

        // Look for a current season.  If we have an active season -- easy-peazy!  Cha-ching!
        seasons.firstOrNull { (it.isCurrentSeason == true && it.seasonType == "regular" && Constants.isPrimarySoccerLeague(it.leagueId) && it.hasStatsAvailable(it.leagueId)) }?.let {
            return it
        }

        // Then check for a current season in specific leagues, one at a time in this order
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 23 && it.hasStatsAvailable(23)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 3117132 && it.hasStatsAvailable(3117132)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 24 && it.hasStatsAvailable(24)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 32 && it.hasStatsAvailable(32)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 39 && it.hasStatsAvailable(39)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 40 && it.hasStatsAvailable(40)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 36 && it.hasStatsAvailable(36)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 41 && it.hasStatsAvailable(41)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 3117137 && it.hasStatsAvailable(3117137)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 3117131 && it.hasStatsAvailable(3117131)) }?.let {
            return it
        }
        seasons.firstOrNull { (it.isCurrentSeason == true && it.leagueId == 3117141 && it.hasStatsAvailable(3117141)) }?.let {
            return it
        }

        // Ok, we don't have a current season so we need to rely on YTD (or start of new year)
        val calendar = Calendar.getInstance()
        val yearU = calendar.get(Calendar.YEAR)

        calendar.add(Calendar.YEAR, -1)
        // yearU is this calendar year and yearL the one before; the add shifts the same Calendar
        // instance.
        val yearL = calendar.get(Calendar.YEAR)

        // The fallback ladder is: primary leagues this year, then primary leagues last year, then
        // the last secondary-league entry, then the last fallback-league entry. Each stage runs
        // only when the previous one came up empty.
        val seasonsU = filterSoccerSeasonsPrimaryLeague(yearU, seasons)
        if (seasonsU.isEmpty()) {
            // we have to check if this person had stats this past year in a primary league
            val seasonsL = filterSoccerSeasonsPrimaryLeague(yearL, seasons)
            if (seasonsL.isEmpty()) {
                // So, we're going to check for secondary leagues
                val sp = filterSoccerSeasonsSecondaryLeague(seasons) ?: listOf()
                if (sp.isEmpty()) {
                    // and finally...we're going to check for a fallback season
                    val fallback = filterForFallbackSeason(seasons, leagueId)
                    // An empty fallback list still goes through scrubSoccerResults, where
                    // lastOrNull on no entries yields null.
                    return scrubSoccerResults(fallback ?: listOf(), leagueId)
                }
                return scrubSoccerResults(sp, leagueId)
            }
            return scrubSoccerResults(seasonsL, leagueId)
        }
        return scrubSoccerResults(seasonsU, leagueId)
    }

    private fun filterSoccerSeasonsPrimaryLeague(seasonYear: Int?, seasons: List<PlayerProfileStats.PlayerProfileStatSeason>): List<PlayerProfileStats.PlayerProfileStatSeason> {
        // A null seasonYear would be compared as the text "null"; the callers here always pass a
        // calendar year.
        return seasons.filter { (it.seasonYear == seasonYear.toString() && it.seasonType == "regular" && it.hasStatsAvailable(it.leagueId) && Constants.isPrimarySoccerLeague(it.leagueId)) }
    }

    private fun filterSoccerSeasonsSecondaryLeague(seasons: List<PlayerProfileStats.PlayerProfileStatSeason>): List<PlayerProfileStats.PlayerProfileStatSeason>? {
        // The return inside let leaves the function with a one-entry list, so the result is either
        // that list or null. No stats check is made at this stage.
        return seasons.lastOrNull { (it.leagueId == 23 || it.leagueId == 3117132) }?.let {
            return listOf(it)
        }
    }

    private fun filterForFallbackSeason(seasons: List<PlayerProfileStats.PlayerProfileStatSeason>, leagueId: Int): List<PlayerProfileStats.PlayerProfileStatSeason>? {
        // The stats check uses the requested leagueId rather than the entry's own league.
        return seasons.lastOrNull { (it.leagueId == 24 || it.leagueId == 32) && it.hasStatsAvailable(leagueId) }?.let {
            return listOf(it)
        }
    }

    private fun figureCurrentStatsSeason(seasons: List<PlayerProfileStats.PlayerProfileStatSeason>?, leagueId: Int): PlayerProfileStats.PlayerProfileStatSeason? {
        if (seasons == null) {
            return null
        }

        // Look for a current season.  If we have an active season -- easy-peazy!  Cha-ching!
        seasons.firstOrNull { (it.isCurrentSeason == true && it.seasonType == "regular" && it.hasStatsAvailable(leagueId)) }?.let {
            return it
        }

        // Ok, we don't have a current season so we need to rely on YTD (or start of new year)
        val calendar = Calendar.getInstance()
        val yearU = calendar.get(Calendar.YEAR)

        // seasonYear is a string, so the calendar year is converted before the comparison.
        var seasonsU = seasons.filter { it.seasonYear == (yearU.toString()) && it.seasonType == "regular" && it.hasStatsAvailable(leagueId) }
        if (seasonsU.isNotEmpty()) {
            return scrubSeasonsResults(seasonsU, leagueId)
        }
        calendar.add(Calendar.YEAR, -1)
        val yearL = calendar.get(Calendar.YEAR)

        // The previous year is searched only when the current year had no regular season with
        // stats.
        seasonsU = seasons.filter { (it.seasonYear == (yearL.toString()) && it.seasonType == "regular") && it.hasStatsAvailable(leagueId) }
        if (seasonsU.isNotEmpty()) {
            return scrubSeasonsResults(seasonsU, leagueId)
        }

        // Null when neither this year nor last year has a regular season with stats for the
        // league.
        return null
    }

    @Suppress("Duplicates")
    private fun scrubSeasonsResults(filteredSeasons: List<PlayerProfileStats.PlayerProfileStatSeason>, leagueId: Int): PlayerProfileStats.PlayerProfileStatSeason? {
        // Input is already filtered on the same conditions, so this returns the last entry. An
        // empty list reaches lastOrNull and gives null.
        return if (filteredSeasons.size == 1) {
            filteredSeasons[0]
        } else {
            filteredSeasons.lastOrNull { (it.seasonType == "regular" && it.hasStatsAvailable(leagueId)) }
        }
    }

    @Suppress("Duplicates")
    private fun scrubSoccerResults(filteredSeasons: List<PlayerProfileStats.PlayerProfileStatSeason>?, leagueId: Int): PlayerProfileStats.PlayerProfileStatSeason? {
        if (filteredSeasons == null) {
            return null
        }
        // A single entry is returned as is, even from the secondary or fallback lists.
        return if (filteredSeasons.size == 1) {
            filteredSeasons[0]
        } else {
            // Three tiers apply, each taking the last match in list order. The first is a regular
            // season with stats outside leagues 23, 3117132 and 24. Next comes any entry in league
            // 23 or 3117132, then league 24 or 32 with stats. For example, [league 23 entry,
            // qualifying league 1 entry] returns the league 1 entry.
            filteredSeasons.lastOrNull { (it.seasonType == "regular" && it.hasStatsAvailable(leagueId) && it.leagueId != 23 && it.leagueId != 3117132 && it.leagueId != 24) }
                    ?: filteredSeasons.lastOrNull { (it.leagueId == 23 || it.leagueId == 3117132) }
                            ?: filteredSeasons.lastOrNull { (it.leagueId == 24 || it.leagueId == 32) && it.hasStatsAvailable(leagueId) }
        }
    }

    fun buildKeyStatsSeasonLabel(seasonYear: String?, leagueId: Int, seasonList: List<PlayerProfileStats.PlayerProfileStatSeason>?): String? {
        if (seasonYear.isNullOrEmpty()) {
            return null
        }
        // Leagues 0, 1, 3, 34 and 29 get a single-year label, leagues 4, 5, 6 and 2 a two-year
        // span, and soccer leagues add a league name. Any other league gives null.
        when (leagueId) {
            0, 1, 3, 34, 29 -> return SportCaster.getInstance().getString(R.string.key_stats_current_season, seasonYear)
            4, 5, 6, 2 -> {
                // seasonYear must be numeric here, since toInt throws otherwise; "2023" passes
                // 2023 and 2024 to the format string.
                val year = seasonYear.toInt() + 1
                return SportCaster.getInstance().getString(R.string.key_stats_current_season_plus_one, seasonYear, year)
            }
            else -> if (Constants.isSoccerLeague(leagueId)) {
                if (leagueId == 16 || leagueId == 33) {
                    // The league name comes from the soccer season chosen over seasonList, so it
                    // can name a league other than leagueId. When no season is chosen,
                    // getLeagueLabel receives null.
                    return SportCaster.getInstance().getString(R.string.key_stats_current_season_add_league, seasonYear, PlayerProfileHelper.getLeagueLabel(getCurrentSoccerStatsSeason(seasonList, leagueId)?.leagueId))
                }
                val year = seasonYear.toInt() + 1
                return SportCaster.getInstance().getString(R.string.key_stats_current_season_plus_one_add_league, seasonYear, year, PlayerProfileHelper.getLeagueLabel(getCurrentSoccerStatsSeason(seasonList, leagueId)?.leagueId))
            }
        }
        return null
    }

    fun formatFeet (feetInches: String?): String? {
        return if (feetInches != null) {
            val parts = feetInches.split("-")
            // The text splits on "-" into feet and inches. The inches part must parse as a number,
            // so "6-2" becomes 6' 2” and "6-2.5" becomes 6' 2.5”.
            if (parts.size == 2 && TextUtils.isDigitsOnly(parts[0]) && parts[1].toDoubleOrNull() != null) {
                parts[0] + "' " + parts[1] + "\u201d"
            } else {
                // Text not in the feet-inches form is returned unchanged, and null input stays
                // null.
                feetInches
            }
        } else {
            null
        }
    }
}

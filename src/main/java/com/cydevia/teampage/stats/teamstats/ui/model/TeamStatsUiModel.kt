/*
 * Turns a team-stats server response into lists of rows, one list per tab, for a team stats
 * screen. During construction the init block reads the league id of the first TeamData.
 * buildAssets then picks a builder for that league, which pairs a resource array of field labels
 * with parser output and stores one row list per season or tab key in teamStatsHashMap. tabNames
 * is computed lazily from the same first TeamData and sets defaultTabSelection as a side effect,
 * so that value only means something once tabNames has been read. The screen fetches each tab's
 * rows through getSeasonStatsByName, which matches keys without regard to case.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import android.text.SpannedString

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.TeamData
import com.cydevia.teampage.stats.teamstats.server.model.TeamStatsBody
import com.cydevia.teampage.stats.teamstats.ui.parser.BasketballTeamStatsAssetsParser
import com.cydevia.teampage.stats.teamstats.ui.parser.FootballTeamStatsAssetsParser
import com.cydevia.teampage.stats.teamstats.ui.parser.MlbTeamAssetsParser
import com.cydevia.teampage.stats.teamstats.ui.parser.NhlTeamAssetsParser
import com.cydevia.teampage.stats.teamstats.ui.parser.SoccerTeamStatsAssetsParser
import com.cysario.sclib.R

/**
 * A null response, an empty data list or a first entry with no league id builds no rows. In that
 * case tabNames is empty and every lookup returns null.
 */
class TeamStatsUiModel(private val response: TeamStatsBody?) {

    /**
     * Keys are lowercased season types for NFL, unchanged season types for NCAAF, NHL, MLB and pro
     * basketball, tab names for college basketball, and season names for soccer. Each list starts
     * with a ViewPlayerStatsButton.
     */
    private val teamStatsHashMap = HashMap<String, ArrayList<ITeamStatsItem>>()
    /**
     * Evaluated on first read. That can already happen inside init, when a college basketball
     * builder walks the tab list, and populateTabNames writes defaultTabSelection at that moment.
     */
    val tabNames: List<String> by lazy {
        val names = ArrayList<String>()
        populateTabNames(names)
        names
    }

    /**
     * These three labels are initialized before the init block below because buildMlbAssets
     * compares field names against them during construction. If init were moved above them, they
     * would still be null at that point.
     */
    private val hittingLabel = SportCaster.getInstance().getString(R.string.player_stats_baseball_hitting).uppercase()
    private val fieldingLabel = SportCaster.getInstance().getString(R.string.player_stats_baseball_fielding).uppercase()
    private val pitchingLabel = SportCaster.getInstance().getString(R.string.player_stats_baseball_pitching).uppercase()

    /**
     * Stays 0 until tabNames is first read. After that it is 0 for college basketball, soccer and
     * college leagues, and the last tab index otherwise, which is -1 when no season type is
     * present.
     */
    var defaultTabSelection: Int = 0

    init {
        val body = response
        // Only the first TeamData entry is used. An empty list or a missing cbsLeagueId leaves the
        // id null, and nothing is built.
        val leagueId = body?.data?.let {
            if(it.isNotEmpty()){
                it[0].cbsLeagueId
            } else null
        }
        leagueId?.let { id ->
            buildAssets(id, body?.data?.let { if(it.isNotEmpty()) it[0] else null })
        }
    }

    /**
     * Maps the numeric league id to a league constant and loads the label array for that sport.
     * Each label becomes one row, so the array length has to match what the chosen parser returns.
     * Pro basketball also gets the raw id because its builder chooses between two asset blocks by
     * it. A league that is neither listed nor soccer only produces a log message and leaves the
     * map empty.
     */
    private fun buildAssets(leagueId: Int, teamData: TeamData?) {
        when (val league = Constants.leagueFromCbsId(leagueId)) {
            Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                val fieldNames: Array<CharSequence>? = SportCaster.getInstance().resources.getTextArray(R.array.ncaaf_field_names)
                buildNcaafAssets(teamData, fieldNames)
            }
            Constants.SPORT_AMERICAN_FOOTBALL -> {
                val fieldNames: Array<CharSequence>? =
                    SportCaster.getInstance().resources.getTextArray(R.array.nfl_field_names)
                buildNflAssets(teamData, fieldNames)
            }
            Constants.SPORT_BASKETBALL, Constants.SPORT_WNBA -> {
                val fieldNames: Array<CharSequence>? =
                    SportCaster.getInstance().resources.getTextArray(R.array.pro_basketball_field_names)
                buildProBasketballAssets(leagueId, teamData, fieldNames)
            }
            Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                val fieldNames: Array<CharSequence>? =
                    SportCaster.getInstance().resources.getTextArray(R.array.ncaab_field_names)
                buildNcaabAssets(teamData, fieldNames)

            }
            Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                val fieldNames: Array<CharSequence>? =
                    SportCaster.getInstance().resources.getTextArray(R.array.ncaab_field_names)
                buildNcaawAssets(teamData, fieldNames)
            }
            Constants.SPORT_ICE_HOCKEY -> {
                val fieldNames: Array<CharSequence>? =
                    SportCaster.getInstance().resources.getTextArray(R.array.nhl_field_names)
                buildNhlAssets(teamData, fieldNames)
            }
            Constants.SPORT_BASEBALL -> {
                val fieldNames: Array<CharSequence>? =
                    SportCaster.getInstance().resources.getTextArray(R.array.mlb_field_names)
                buildMlbAssets(teamData, fieldNames)
            }
            else -> {
                if (Constants.isSoccerLeague(league)) {
                    val fieldNames: Array<CharSequence> =
                        SportCaster.getInstance().resources.getTextArray(R.array.soccer_field_names)
                    buildSoccerAssets(teamData, fieldNames)
                } else {
                    assertLocal("Unsupported league $leagueId")
                }
            }
        }
    }

    /**
     * Builds one row list per season whose league id and year give a non-blank season name. It
     * uses the same name format as the soccer tabs, so lookups by tab title find these lists.
     */
    private fun buildSoccerAssets(teamData: TeamData?, fieldNames: Array<CharSequence>) {

        val tacklesString = SportCaster.getInstance().getText(R.string.soccer_tackles)

        teamData?.also { data ->
            val parser = SoccerTeamStatsAssetsParser()
            data.teamStats?.forEach {
                // A missing season league id falls back to -1 and is still passed to
                // getSoccerSeasonName. The season is kept only if that call returns a non-blank
                // name.
                val leagueId = it.season?.leagueId ?: -1
                val seasonKey = getSoccerSeasonName(leagueId, it.season?.seasonYear?.toString())
                if (!seasonKey.isNullOrBlank()) {
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    val league = Constants.leagueFromCbsId(leagueId)
                    val homeStats = parser.getOwnAssets(it.assets?.soccerTeamAssets)
                    val opponentStats = parser.getOpponentAssets(it.assets?.soccerTeamAssets)
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = homeStats[statPosition]
                        // The index advances here, before the tackles check, so a skipped tackles
                        // label still uses up its stat slot and the labels after it stay aligned
                        // with their values. For example, if tackles is label 3, label 4 still
                        // reads index 4.
                        val opponentAssets = opponentStats[statPosition++]
                        // Needs to be evaluated by CharSequence
                        if (teamStatsName == tacklesString) {
                            // Tackles are not shown for these two leagues
                            if (league == Constants.SPORT_MLS  || league == Constants.SPORT_LIGA_MX)
                                return@forEach
                        }
                        // Labels with styling in the resource array come back from getTextArray as
                        // SpannedString and become title rows. Plain labels come back as String
                        // and become ordinary stat rows.
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    // A later season with the same name replaces the earlier list.
                    teamStatsHashMap[seasonKey] = statsList

                }
            }
        }

    }

    /**
     * Builds one row list per season type, keyed by the lowercased season type.
     */
    private fun buildNflAssets(teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = FootballTeamStatsAssetsParser()
            data.teamStats?.forEach { teamStats ->
                val key = teamStats.season?.seasonType
                if (key != null) {
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    // A season with no NFL assets is skipped, and later seasons are still
                    // built.
                    val homeStats = parser.getNflHomeStats(teamStats.assets?.nflTeamAssets ?: return@forEach)
                    val opponentStats = parser.getNflOpponentStats(teamStats.assets.nflTeamAssets)
                    // The plain return leaves the whole builder, not just this season, because
                    // forEach is inline. Seasons stored before this one stay in the map, and no
                    // later season is built.
                    if (homeStats.size != opponentStats.size || fieldNames == null || homeStats.size != fieldNames.size){
                        assertLocal("Nfl Assets size don't match")
                        return
                    }
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = homeStats[statPosition]
                        val opponentAssets = opponentStats[statPosition++]
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    // Keys are stored lowercased while tab titles are title-cased, for example tab
                    // "Regular" for key "regular". getSeasonStatsByName ignores case, so the two
                    // still match.
                    teamStatsHashMap[key.lowercase()] = statsList

                }
            }
        }
    }

    /**
     * Follows the same flow as the NFL builder, but reads collegeFootballTeamAssets and stores the
     * season type unchanged as the key.
     */
    private fun buildNcaafAssets(teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = FootballTeamStatsAssetsParser()
            data.teamStats?.forEach { teamStats ->
                val key = teamStats.season?.seasonType
                if (key != null) {
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    // Missing college football assets skip only this season, because
                    // return@forEach targets the innermost forEach lambda.
                    val homeStats = parser.getCollegeHomeStats(teamStats.assets?.collegeFootballTeamAssets ?: return@forEach)
                    val opponentStats = parser.getCollegeOpponentStats(teamStats.assets.collegeFootballTeamAssets)
                    if (homeStats.size != opponentStats.size || fieldNames == null || homeStats.size != fieldNames.size){
                        assertLocal("Ncaaf Assets size don't match")
                        // As in the NFL builder, this ends the whole method, so no later season is
                        // built.
                        return
                    }
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = homeStats[statPosition]
                        val opponentAssets = opponentStats[statPosition++]
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    teamStatsHashMap[key] = statsList
                }
            }
        }
    }

    /**
     * leagueId is the raw id from init; both the NBA and WNBA constants route here.
     */
    private fun buildProBasketballAssets(leagueId: Int, teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = BasketballTeamStatsAssetsParser()
            data.teamStats?.forEach { teamStats ->
                val key = teamStats.season?.seasonType
                if (key != null) {
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    // Id 54 reads nbaTeamAssets and any other id reads wnbaTeamAssets. Missing own
                    // or opponent assets skip this season only.
                    val homeStats = (if (leagueId == 54) teamStats.assets?.nbaTeamAssets?.ownAssets else teamStats.assets?.wnbaTeamAssets?.ownAssets) ?: return@forEach
                    val opponentStats = (if (leagueId == 54) teamStats.assets?.nbaTeamAssets?.opponentAssets else teamStats.assets?.wnbaTeamAssets?.opponentAssets) ?: return@forEach
                    // false is passed here and true for college basketball; what the flag changes
                    // is up to the parser.
                    val parsedHomeStats = parser.getBasketballStats(false,homeStats)
                    val parsedOpponentStats = parser.getBasketballStats(false,opponentStats)
                    // Here the header row is added before the size check. When the check fails,
                    // the list is discarded anyway.
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    if (parsedHomeStats.size != parsedOpponentStats.size || fieldNames == null || parsedHomeStats.size != fieldNames.size){
                        assertLocal("Nba Assets size don't match")
                        return
                    }
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = parsedHomeStats[statPosition]
                        val opponentAssets = parsedOpponentStats[statPosition++]
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    teamStatsHashMap[key] = statsList

                }
            }
        }
    }

    /**
     * Keys come from the fixed college basketball tab list rather than from season types. Each tab
     * name picks its own entry from collegeBasketballTeamAssets and becomes the map key. Reading
     * tabNames here triggers its lazy population during construction.
     */
    private fun buildNcaabAssets(teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = BasketballTeamStatsAssetsParser()
            // With several teamStats entries, a later entry that has data for the same tab
            // replaces the earlier list.
            data.teamStats?.forEach { teamStats ->
                tabNames.forEach { key ->
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    // A tab with no assets is skipped, and tabs after it are still built.
                    val homeStats = teamStats.assets?.collegeBasketballTeamAssets?.get(key)?.ownAssets ?: return@forEach
                    val opponentStats = teamStats.assets?.collegeBasketballTeamAssets?.get(key)?.opponentAssets ?: return@forEach
                    val parsedHomeStats = parser.getBasketballStats(true,homeStats)
                    val parsedOpponentStats = parser.getBasketballStats(true,opponentStats)
                    if (parsedHomeStats.size != parsedOpponentStats.size || fieldNames == null || parsedHomeStats.size != fieldNames.size){
                        assertLocal("Ncaab Assets size don't match")
                        // Ends the whole builder, so the remaining tabs and teamStats entries are
                        // not built.
                        return
                    }
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = parsedHomeStats[statPosition]
                        val opponentAssets = parsedOpponentStats[statPosition++]
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    teamStatsHashMap[key] = statsList

                }
            }
        }
    }

    /**
     * Mirrors the men's college builder but reads womensCollegeBasketballTeamAssets.
     */
    private fun buildNcaawAssets(teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = BasketballTeamStatsAssetsParser()
            data.teamStats?.forEach { teamStats ->
                tabNames.forEach { key ->
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    val homeStats = teamStats.assets?.womensCollegeBasketballTeamAssets?.get(key)?.ownAssets ?: return@forEach
                    val opponentStats = teamStats.assets?.womensCollegeBasketballTeamAssets?.get(key)?.opponentAssets ?: return@forEach
                    val parsedHomeStats = parser.getBasketballStats(true,homeStats)
                    val parsedOpponentStats = parser.getBasketballStats(true,opponentStats)
                    if (parsedHomeStats.size != parsedOpponentStats.size || fieldNames == null || parsedHomeStats.size != fieldNames.size){
                        assertLocal("Ncaab Assets size don't match")
                        return
                    }
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = parsedHomeStats[statPosition]
                        val opponentAssets = parsedOpponentStats[statPosition++]
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    teamStatsHashMap[key] = statsList

                }
            }
        }
    }

    /**
     * Builds rows with a single value column: the first value slot is null and the parsed stat
     * goes in the second. No header row is added, and category labels become TeamStatsCategoryRow
     * entries.
     */
    private fun buildMlbAssets(teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = MlbTeamAssetsParser()
            // Each field label is compared against these by equality, so a label counts as a
            // category only when it equals one of these uppercased strings.
            val categories = arrayListOf(fieldingLabel, hittingLabel, pitchingLabel)

            data.teamStats?.forEach { teamStats ->
                val key = teamStats.season?.seasonType
                if (key != null) {
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    val stats = teamStats.assets?.mlbTeamAssets ?: return@forEach
                    val parsedStats = parser.getTeamStats(stats)

                    if (fieldNames == null || parsedStats.size != fieldNames.size){
                        assertLocal("Mlb Assets size don't match")
                        return
                    }
                    // Parsed stats line up with the field names, category rows included
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        if(categories.contains(teamStatsName)){
                            statsList.add(TeamStatsCategoryRow(teamStatsName.toString()))
                        } else if (teamStatsName is SpannedString) {
                            val teamStat = parsedStats[statPosition]

                            statsList.add(TeamTitleRow(teamStatsName.toString(), null, teamStat))
                        } else {
                            val teamStat = parsedStats[statPosition]
                            statsList.add(TeamStatsRow(teamStatsName.toString(), null, teamStat))
                        }
                        // The map entry is rewritten for every label, but it always points to this
                        // same list. The result is one entry per season type that holds the
                        // finished list.
                        statPosition++
                        teamStatsHashMap[key] = statsList
                    }

                }
            }
        }
    }

    /**
     * Follows the same flow as the NFL builder with NhlTeamAssetsParser, keyed by the unchanged
     * season type.
     */
    private fun buildNhlAssets(teamData: TeamData?, fieldNames: Array<CharSequence>?) {
        teamData?.also { data ->
            val parser = NhlTeamAssetsParser()
            data.teamStats?.forEach { teamStats ->
                val key = teamStats.season?.seasonType
                if (key != null) {
                    val statsList = ArrayList<ITeamStatsItem>()
                    statsList.add(ViewPlayerStatsButton())
                    val homeStats = parser.getOwnAssets(teamStats.assets?.nhlTeamAssets ?: return@forEach)
                    val opponentStats = parser.getOpponentAssets(teamStats.assets.nhlTeamAssets)
                    if (homeStats.size != opponentStats.size || fieldNames == null || homeStats.size != fieldNames.size){
                        assertLocal("Nhl Assets size don't match")
                        return
                    }
                    statsList.add(TeamHeaderRow(data.teamNameAbbr))
                    var statPosition = 0
                    fieldNames.forEach { teamStatsName ->
                        val homeAssets = homeStats[statPosition]
                        val opponentAssets = opponentStats[statPosition++]
                        if (teamStatsName is SpannedString) {
                            statsList.add(TeamTitleRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        } else {
                            statsList.add(TeamStatsRow(teamStatsName.toString(), homeAssets, opponentAssets))
                        }
                    }
                    teamStatsHashMap[key] = statsList

                }
            }
        }
    }

    /**
     * Called for unsupported leagues and for mismatches between label and stat counts. It only
     * forwards the message to Diagnostics.e under the TeamStatsUiModel tag, and the callers stop
     * building themselves.
     */
    private fun assertLocal(debugMessage: String) {
        Diagnostics.e("TeamStatsUiModel",debugMessage)
    }

    /**
     * Derives tab titles from the first TeamData only, choosing one of three schemes by league,
     * and sets defaultTabSelection along the way.
     */
    private fun populateTabNames(names: ArrayList<String>) {
        response?.data?.also { data ->
            if (data.isNotEmpty() && data[0].cbsLeagueId != null) {
                val id = data[0].cbsLeagueId ?: 0
                val league = Constants.leagueFromCbsId(id)
                if(league == Constants.SPORT_BASKETBALL_COLLEGE_M || league == Constants.SPORT_BASKETBALL_COLLEGE_W){
                    defaultTabSelection = 0
                    // College basketball tabs come from a fixed resource list. These names are
                    // also the keys the college builders store under.
                    SportCaster.getInstance().resources.getTextArray(R.array.college_basketball_team_stats_tabs).forEach {
                        names.add(it.toString())
                    }
                    return
                }
                if(Constants.isSoccerLeague(league)) {
                    defaultTabSelection = 0
                    // Seasons are ordered newest first, so default tab 0 is the latest year. A
                    // season without a league id is left out of the tabs.
                    data[0]?.teamStats?.sortedByDescending { it.season?.seasonYear }?.forEach {
                        val leagueId = it.season?.leagueId ?: return@forEach
                        val seasonKey = getSoccerSeasonName(leagueId, it.season.seasonYear?.toString())
                        if (!seasonKey.isNullOrBlank()) {
                            names.add(seasonKey)
                        }
                    }
                    return
                }
                // Sorted by the season object itself, so the tab order follows that type's
                // comparison.
                data[0]?.teamStats?.sortedBy { it.season }?.forEach {
                    val season = it.season?.seasonType ?: return@forEach
                    // Only the first character is title-cased, so "regular" becomes "Regular". The
                    // lookup ignores case, so this still finds the stored key.
                    val uppercaseSeason = season.replaceFirstChar { it.titlecase() }
                    names.add(uppercaseSeason)
                }
                // Non-college leagues default to the last tab, for example index 2 of three tabs.
                // With no tabs this gives -1.
                defaultTabSelection = if(Constants.isCollegeLeague(league)){
                    0
                } else {
                    names.size - 1
                }
            }
        }
    }

    /**
     * Builds a label such as "NAME - YEAR" from the league display name: it removes the shared
     * trailing constant, trims trailing spaces and uppercases the result. Returns null when the
     * league is unknown or its name ends up blank, so callers drop that season. Without a year,
     * only the name is returned. Tab titles and soccer map keys both come from here, which keeps
     * them equal.
     */
    private fun getSoccerSeasonName(soccerLeagueId: Int, seasonYear: String?): String? {

        val trailingLeagueConstant: String = SportCaster.getInstance().getString(R.string.soccer_trailing_league_constant)

        val seasonName = NavigationManager.getLeagueByCbsLeagueId(soccerLeagueId)
            ?.displayName
            ?.removeSuffix(trailingLeagueConstant)?.trimEnd()?.uppercase()

        if (seasonName.isNullOrBlank()) {
            return null
        }

        return if (seasonYear.isNullOrBlank()) {
            seasonName
        } else {
            "${seasonName} - ${seasonYear}"
        }

    }

    fun getSeasonStatsByName(seasonName: String): ArrayList<ITeamStatsItem>? {
        // Matching ignores case because NFL keys are lowercased while tab titles are title-cased.
        // With no match, key is null and the HashMap lookup returns null. The returned list is the
        // stored list itself, not a copy.
        val key = teamStatsHashMap.keys.find { it.equals(seasonName, ignoreCase = true) }
        return teamStatsHashMap[key]
    }
}

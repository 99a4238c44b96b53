/*
 * Turns one GameData payload into the game tracker's metadata for a game: status, start time,
 * teams, ranks, TV networks, stream link and odds. Kotlin runs the property initializers and the
 * init block in the order they appear, so every property above the init block is already set when
 * it runs. The init block fills the stream URL, TV label and odds fields. It then builds both
 * payloads with this, and only after that sets gameDataHasOdds.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import android.text.SpannableStringBuilder
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.OddsDrawInfo
import com.cydevia.common.game.OddsOverUnderInfo
import com.cydevia.common.game.OddsTeamInfo
import com.cydevia.common.game.soccer.SoccerHelper
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.TeamRankingMetaData
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ChannelUtils

class GameTrackerMetaModel(
    gameData: GameData,
    leagueId: Int,
    gameId: String
) : BaseGameMetaModel(leagueId, gameId) {

    override val leagueDesc = Constants.leagueDescFromId(leagueId)
    override val tournamentId = gameData.meta?.tournamentId
    override val seasonType = gameData.season?.seasonType
    override val isPostSeason = gameData.isPostSeason
    override val isPreSeason = gameData.isPreSeason
    /**
     * Needs tournamentId, so it must stay below the tournamentId initializer, because initializers
     * run top to bottom.
     */
    override val regulationPeriods = Constants.getRegulationPeriodsByLeague(leagueId, tournamentId)
    // Debug settings can force a specific game status
    override val gameStatus : Int = if(DebugSettingsRepository.isGameDetailsForceLive) 1
        else if(DebugSettingsRepository.isGameDetailsForcePreEvent) 0
        else if(DebugSettingsRepository.isGameDetailsForceCancelledEvent) 5
        else if(DebugSettingsRepository.isGameDetailsForcePostEvent) 2
        else if(DebugSettingsRepository.isGameDetailsForcePostponedEvent) 4
        else if(DebugSettingsRepository.isGameDetailsForceDelayedEvent) 3
        else if(DebugSettingsRepository.isGameDetailsForceSuspendedEvent) 6
        else if(DebugSettingsRepository.isGameDetailsForceTbaEvent) 7
        else getGameStatus(gameData)
    override var gameAbbr: String? = gameData.gameAbbr
    /**
     * A missing scoring block or a null isEnhanced gives true; only an explicit false turns it
     * off.
     */
    override val enhancedTorq = gameData.scoring?.isEnhanced != false
    override val startTime = gameData.scheduledTimeDate
    override val homeTeam = TeamMeta(gameData.homeTeam, gameData.scoring?.homeTeam, gameData.meta?.homeTeamMetaData?.seriesRecord)
    override val awayTeam = TeamMeta(gameData.awayTeam, gameData.scoring?.awayTeam, gameData.meta?.awayTeamMetaData?.seriesRecord)
    /**
     * Assigned in the init block from the stream info.
     */
    val fuboStreamUrl : String?
    val sportsLineForecast = gameData.sportsLineForecast ?: false
    /**
     * Assigned in the init block by buildTvNetwork, which favours the user's favourite teams and
     * keeps at most two stations.
     */
    override val tvStation : SpannableStringBuilder
    /**
     * The matches are exact. A game carried on "CBSS" sets both this flag and isOnCBSNetwork.
     */
    override val isCbssnNetwork = isGameOnChannel(gameData, "CBSS", "CBSSN")
    override val isOnCBSNetwork = isGameOnChannel(gameData, "CBS", "CBSS", "CBSSN")
    val isOnParamountPlusNetwork = isGameOnChannel(gameData, "PAR+")
    override val probablePlayers = gameData.probablePlayers
    val seasonYear = gameData.season?.seasonYear

    /**
     * Needs a soccer league, a start time that SoccerHelper accepts, and at least one non-empty
     * aggregate score. For example, home "2" and away null gives true.
     */
    override val isAggregateSoccerGame = (Constants.isSoccerLeague(leagueId) && SoccerHelper.canTrustAggregateScore(gameData.scheduledTimeDate?.time) &&
            (!gameData.scoring?.gameStatus?.homeTeamAggregateScore.isNullOrEmpty() || !gameData.scoring?.gameStatus?.awayTeamAggregateScore.isNullOrEmpty()))

    /**
     * Unlike tvStation, this lists every tvInfo entry as plain text, with no limit and no
     * favourites ordering.
     */
    val tvNetworkString = buildTvNetworkString(gameData)

    /**
     * Only the "1" entry is read. If defendingTeams exists but has no "1" entry or no home value,
     * the result is false, not null.
     */
    val isHomeTeamDefendingFirstHalf = if(gameData.scoring?.scoreboard?.defendingTeams != null)
        (gameData.scoring?.scoreboard?.defendingTeams?.get("1")?.home ?: false)
        else null

    var additionalInfoPayload : AdditionalInfoPayload?
    val matchDetailsPayload : MatchDetailsPayload

    /**
     * The four odds fields stay null when the payload has no gameOdds.
     */
    override var awayOddsInfo: OddsTeamInfo? = null
    override var drawOddsInfo: OddsDrawInfo? = null
    override var homeOddsInfo: OddsTeamInfo? = null
    override var oddsOverUnderInfo: OddsOverUnderInfo? = null
    override val gameDataHasOdds: Boolean

    override val awayTeamRank = getRankForTeam(gameData.meta?.awayTeamMetaData)
    override val homeTeamRank = getRankForTeam(gameData.meta?.homeTeamMetaData)

    /**
     * True if any of the three seed values is non-zero; a null seed counts as zero.
     */
    override val isAwayTeamRankAsSeed = ((gameData.meta?.awayTeamMetaData?.rankingSeed ?: 0) != 0) ||
            ((gameData.meta?.awayTeamMetaData?.playoffSeed ?: 0) != 0) ||
            ((gameData.meta?.awayTeamMetaData?.conferenceSeed ?: 0) != 0)
    override val isHomeTeamRankAsSeed = ((gameData.meta?.homeTeamMetaData?.rankingSeed ?: 0) != 0) ||
            ((gameData.meta?.homeTeamMetaData?.playoffSeed ?: 0) != 0) ||
            ((gameData.meta?.homeTeamMetaData?.conferenceSeed ?: 0) != 0)
    /**
     * True when either side is an all-star team.
     */
    val isAllStarGame = homeTeam.isAllStarTeam || awayTeam.isAllStarTeam

    companion object{
        /**
         * Caps how many stations go into tvStation. With three stations, only the first two are
         * joined.
         */
        private const val MAX_TV_STATIONS_SHOWN = 2
    }

    init{
        // Takes the first stream whose provider equals "fuboTV" exactly. With no match, baseUrl is
        // null.
        val streamWithProvider = gameData.meta?.streamInfo?.firstOrNull { it.provider == "fuboTV" }
        val baseUrl = streamWithProvider?.url
        fuboStreamUrl = FuboUtils.addFuboConfigQueryParameters(baseUrl)
        tvStation = buildTvNetwork(gameData)
        gameData.gameOdds?.let { gameOdds ->
            val homePromotedBook = AppConfigManager.oddsPromotedBook
            awayOddsInfo = OddsTeamInfo.build(gameOdds, leagueId, awayTeam.id, homePromotedBook?.id, gameData.bettingSplits)
            homeOddsInfo = OddsTeamInfo.build(gameOdds, leagueId, homeTeam.id, homePromotedBook?.id, gameData.bettingSplits)
            // Draw odds are built only for soccer leagues; otherwise drawOddsInfo stays null.
            if (Constants.isSoccerLeague(leagueId)) {
                drawOddsInfo = OddsDrawInfo.build(gameOdds, homePromotedBook?.id)
            }
            oddsOverUnderInfo = OddsOverUnderInfo.build(gameOdds, homePromotedBook?.id, gameData.bettingSplits)
        }
        // Both payloads get this, so they are built after the odds fields and the TV fields are
        // set.
        additionalInfoPayload = AdditionalInfoPayload.buildAdditionalInfo(gameData, this)
        matchDetailsPayload = MatchDetailsPayload.build(gameData, this)

        // True if the draw odds exist or any single line, price or percent is present. Its helper
        // is a plain null check over those fields.
        gameDataHasOdds = hasUsefulOddsData(oddsOverUnderInfo, awayOddsInfo, homeOddsInfo, drawOddsInfo)
    }

    // True if the home team is defending in the first half, null when no defending team data is present.

    private fun hasUsefulOddsData(
        oddsOverUnderInfo: OddsOverUnderInfo?,
        awayOddsInfo: OddsTeamInfo?,
        homeOddsInfo: OddsTeamInfo?,
        drawOddsTeamInfo : OddsDrawInfo?
    ) =
       drawOddsTeamInfo != null
               || oddsOverUnderInfo?.overOpening != null
               || oddsOverUnderInfo?.overUnder != null
               || oddsOverUnderInfo?.overOdds != null
               || oddsOverUnderInfo?.overPercent != null
               || oddsOverUnderInfo?.underOpening != null
               || oddsOverUnderInfo?.underOdds != null
               || oddsOverUnderInfo?.underPercent != null
               || awayOddsInfo?.spreadOrRunLineOpen != null
               || awayOddsInfo?.spreadOrRunLineCurrent != null
               || awayOddsInfo?.spreadOrRunLineOddsCurrent != null
               || awayOddsInfo?.spreadOrRunLinePercent != null
               || homeOddsInfo?.spreadOrRunLineOpen != null
               || homeOddsInfo?.spreadOrRunLineCurrent != null
               || homeOddsInfo?.spreadOrRunLineOddsCurrent != null
               || homeOddsInfo?.spreadOrRunLinePercent != null

    /**
     * Prefers the live scoring status, converted by ScoresDataHelper. If scoring, its gameStatus
     * or its status is null, it falls back to the top-level gameData.gameStatus.
     */
    private fun getGameStatus(gameData : GameData) : Int {
        gameData.scoring?.gameStatus?.status?.let { status ->
            return PrimpyStatus.fromGameStatus(ScoresDataHelper.convertToPrimpyGameStatus(status))
        } ?: return PrimpyStatus.fromGameStatus(gameData.gameStatus)
    }

    private fun buildTvNetwork(gameData: GameData) : SpannableStringBuilder {
        // Ids of favorited teams are passed along to the station lookup
        val favoriteTeamCBSId : MutableList<Int> = mutableListOf()

        // The CBS team id is turned into a string for the favourites lookup. A team without an id
        // is skipped.
        val homeTeamCBSId = gameData.homeTeam?.teamCbsId
        if(homeTeamCBSId != null && FavoritesManager.getInstance().isTeamFavorite(homeTeamCBSId.toString())) {
            favoriteTeamCBSId.add(homeTeamCBSId)
        }
        val awayTeamCBSId = gameData.awayTeam?.teamCbsId
        if(awayTeamCBSId != null && FavoritesManager.getInstance().isTeamFavorite(awayTeamCBSId.toString())) {
            favoriteTeamCBSId.add(awayTeamCBSId)
        }

        // The ChannelUtils lookup gets the favourite team ids and returns the station names, which
        // are then cut to MAX_TV_STATIONS_SHOWN.
        val tvStations = ChannelUtils.getTvStations(gameData.tvInfo, favoriteTeamCBSId)
        val trimmedTvStations = tvStations.subList(0, Math.min(tvStations.size, MAX_TV_STATIONS_SHOWN))
        // joinToString uses ", " by default, so two stations give "A, B".
        val stationsString = trimmedTvStations.map { it }.joinToString()
        return ChannelUtils.getTVStationLogoAsSpannable(stationsString, ChannelUtils.getParamountPlusNetworks())
    }

    /**
     * Returns true as soon as any tvInfo item's call letters equal any of the given names, with
     * case counting. No tvInfo gives false.
     */
    private fun isGameOnChannel(gameData: GameData, vararg channelCallLetters: String) : Boolean {
        gameData.tvInfo?.let { info ->
            for(item in info) {
                for(callLetters in channelCallLetters) {
                    if(callLetters == item.callLetters) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The rules are checked in order. League 1 with a playoffRanking uses it, and a ranking of 0
     * gives null without falling through; for example, a playoffRanking of 0 and a ranking of 12
     * gives null. Leagues 5 and 6 use a non-zero rankingSeed.
     */
    private fun getRankForTeam(teamRankingMeta: TeamRankingMetaData?) : Int? {
        return when {
            1 == leagueId && teamRankingMeta?.playoffRanking != null -> {
                teamRankingMeta.playoffRanking?.takeIf { it != 0 }
            }
            (leagueId == 5 || leagueId == 6) && (teamRankingMeta?.rankingSeed ?: 0) != 0 -> {
                teamRankingMeta?.rankingSeed
            }
            // Pro leagues return the seed as it is, so it may be 0 or null. League 3 uses
            // playoffSeed; the others use conferenceSeed.
            Constants.isProLeague(leagueId) -> {
                if(3 == leagueId) {
                    teamRankingMeta?.playoffSeed
                } else {
                    teamRankingMeta?.conferenceSeed
                }
            }
            else -> {
                // For all other leagues, a ranking of 0 or null gives null.
                val ranking = teamRankingMeta?.ranking ?: 0
                if(ranking != 0) {
                    teamRankingMeta?.ranking
                } else {
                    null
                }
            }
        }
    }

    /**
     * Joins the call letters with ", ". Items flagged isCBSSN always show as "CBSSN", so one
     * flagged item followed by "ESPN" gives "CBSSN, ESPN".
     */
    private fun buildTvNetworkString(gameData: GameData) : String {
        var s = ""
        gameData.tvInfo?.let { info ->
            for (item in info) {
                if (s.isNotEmpty()) {
                    s += ", "
                }
                if (item.isCBSSN)
                    s += "CBSSN"
                else
                    s += item.callLetters
            }
        }
        return s
    }

    /**
     * Soccer puts the home team on the left; every other league puts the away team on the left.
     */
    val leftTeamMeta get() = if(Constants.isSoccerLeague(leagueId)) homeTeam else awayTeam
    val rightTeamMeta get() = if(Constants.isSoccerLeague(leagueId)) awayTeam else homeTeam
}

/*
 * Builds a scoreboard game model from one server scoreboard event, reading nearly every property
 * once at construction. Plain fields copy values straight from the event, while the init block
 * sets game status, both team models, the aggregate-score flag and the odds. Construction reads
 * global state: debug settings, the app config's promoted odds book and the favorites store.
 * Property initializers and the init block run top to bottom, so a value can only use fields
 * declared above it.
 */
package com.cydevia.leaguesections.scores.ui.model.featured

import android.text.SpannableStringBuilder
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.OddsDrawInfo
import com.cydevia.common.game.OddsOverUnderInfo
import com.cydevia.common.game.OddsTeamInfo
import com.cydevia.common.game.soccer.SoccerHelper
import com.cydevia.common.primpy.model.player.ProbablePlayer
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.server.models.PrimpyScoresMeta
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ChannelUtils
import java.util.Date

class ScoreboardGameMetaModel(primpyScoreboardEvent: PrimpyScoreboardEvent, leagueId: Int, gameId: String) :
    BaseGameMetaModel(leagueId, gameId) {
    override var gameAbbr: String? = primpyScoreboardEvent.gameAbbr
        set(value) {
            field = value
        }
    override val startTime: Date? = primpyScoreboardEvent.scheduledDateTime
    override val leagueDesc: String? = Constants.leagueDescFromId(leagueId)
    override val tournamentId: Int? = primpyScoreboardEvent.meta?.tournamentId
    /**
     * A missing scoring block or a missing isEnhanced flag both give true, not false.
     */
    override val enhancedTorq: Boolean = primpyScoreboardEvent.scoring?.isEnhanced ?: true
    override val seasonType: String? = primpyScoreboardEvent.season?.seasonType
    override val isPostSeason: Boolean = primpyScoreboardEvent.isPostSeason
    override val isPreSeason: Boolean = primpyScoreboardEvent.isPreSeason
    /**
     * This works only because tournamentId is declared above it. Moving this line higher would
     * read tournamentId before it is set.
     */
    override val regulationPeriods: Int = Constants.getRegulationPeriodsByLeague(leagueId, tournamentId)
    override val gameStatus: Int
    override var homeOddsInfo: OddsTeamInfo? = null
    override var awayOddsInfo: OddsTeamInfo? = null
    override var drawOddsInfo: OddsDrawInfo? = null
    override var oddsOverUnderInfo: OddsOverUnderInfo? = null
    override val homeTeam: TeamMeta
    override val awayTeam: TeamMeta
    override val gameDataHasOdds: Boolean = primpyScoreboardEvent.gameOdds != null
    override val awayTeamRank: Int? = getRankForTeam(primpyScoreboardEvent.meta?.awayTeamMetaData)
    override val homeTeamRank: Int? = getRankForTeam(primpyScoreboardEvent.meta?.homeTeamMetaData)

    /**
     * Any one seed counts. A rankingSeed or playoffSeed of 0 or null is ignored, but any non-null
     * conferenceSeed string makes this true. For example, rankingSeed 0, playoffSeed null and
     * conferenceSeed "0" gives true.
     */
    override val isAwayTeamRankAsSeed: Boolean = (primpyScoreboardEvent.meta?.awayTeamMetaData?.rankingSeed ?: 0) != 0 ||
            (primpyScoreboardEvent.meta?.awayTeamMetaData?.playoffSeed ?: 0) != 0 ||
            primpyScoreboardEvent.meta?.awayTeamMetaData?.conferenceSeed != null

    override val isHomeTeamRankAsSeed: Boolean = (primpyScoreboardEvent.meta?.homeTeamMetaData?.rankingSeed ?: 0) != 0 ||
            (primpyScoreboardEvent.meta?.homeTeamMetaData?.playoffSeed ?: 0) != 0 ||
            primpyScoreboardEvent.meta?.homeTeamMetaData?.conferenceSeed != null

    override val tvStation: SpannableStringBuilder = buildTvNetwork(primpyScoreboardEvent)
    /**
     * Matching is exact and case-sensitive against each tvInfo entry's callLetters.
     */
    override val isCbssnNetwork: Boolean = isGameOnChannel(primpyScoreboardEvent, "CBSS", "CBSSN")
    override val isOnCBSNetwork: Boolean = isGameOnChannel(primpyScoreboardEvent, "CBS", "CBSS", "CBSSN")
    override val probablePlayers: List<ProbablePlayer>? = primpyScoreboardEvent.probablePlayers
    override val isAggregateSoccerGame: Boolean

    companion object {
        private const val MAX_TV_STATIONS_SHOWN = 2
    }

    init {
        // Debug settings can force a fixed game status
        if (DebugSettingsRepository.isGameDetailsForceLive()) {
            gameStatus = 1
        } else if (DebugSettingsRepository.isGameDetailsForcePreEvent()) {
            gameStatus = 0
        } else if (DebugSettingsRepository.isGameDetailsForceCancelledEvent()) {
            gameStatus = 5
        } else if (DebugSettingsRepository.isGameDetailsForcePostEvent()) {
            gameStatus = 2
        } else if (DebugSettingsRepository.isGameDetailsForcePostponedEvent()) {
            gameStatus = 4
        } else if (DebugSettingsRepository.isGameDetailsForceDelayedEvent()) {
            gameStatus = 3
        } else if (DebugSettingsRepository.isGameDetailsForceSuspendedEvent()) {
            gameStatus = 6
        } else if (DebugSettingsRepository.isGameDetailsForceTbaEvent()) {
            gameStatus = 7
        } else {
            gameStatus = getGameStatus(primpyScoreboardEvent)
        }
        // Both teams must be set before the odds block below, which reads awayTeam.id and
        // homeTeam.id.
        homeTeam = TeamMeta(
            primpyScoreboardEvent.homeTeam, primpyScoreboardEvent.scoring?.homeTeam,
            primpyScoreboardEvent.meta?.homeTeamMetaData?.seriesRecord
        )
        awayTeam = TeamMeta(
            primpyScoreboardEvent.awayTeam, primpyScoreboardEvent.scoring?.awayTeam,
            primpyScoreboardEvent.meta?.awayTeamMetaData?.seriesRecord
        )
        // All three checks must pass. A non-soccer league, an untrusted start time, or both
        // aggregate strings null or empty each give false.
        isAggregateSoccerGame = Constants.isSoccerLeague(leagueId) &&
                SoccerHelper.canTrustAggregateScore(primpyScoreboardEvent.scheduledDateTime?.time) &&
                (!primpyScoreboardEvent.scoring?.gameStatus?.homeTeamAggregateScore.isNullOrEmpty() || !primpyScoreboardEvent.scoring?.gameStatus?.awayTeamAggregateScore.isNullOrEmpty())

        // Without gameOdds, all four odds fields keep their null defaults. When present, a null
        // promoted book passes a null id to each builder.
        primpyScoreboardEvent.gameOdds?.let { gameOdds ->
            val oddsPromotedBook = AppConfigManager.oddsPromotedBook
            awayOddsInfo = OddsTeamInfo.build(gameOdds, leagueId, awayTeam.id, oddsPromotedBook?.id)
            homeOddsInfo = OddsTeamInfo.build(gameOdds, leagueId, homeTeam.id, oddsPromotedBook?.id)
            // A draw line is built only for soccer leagues.
            drawOddsInfo = if (Constants.isSoccerLeague(leagueId)) {
                OddsDrawInfo.build(gameOdds, oddsPromotedBook?.id)
            } else {
                null
            }
            oddsOverUnderInfo = OddsOverUnderInfo.build(gameOdds, oddsPromotedBook?.id)
        }
    }

    /**
     * The scoring block's status is preferred and mapped through ScoresDataHelper first. The
     * event's own gameStatus is used only when scoring or its status is null.
     */
    private fun getGameStatus(primpyScoreboardEvent: PrimpyScoreboardEvent): Int {
        val gameStatus = primpyScoreboardEvent.scoring?.gameStatus?.status
        gameStatus?.let {
            return PrimpyStatus.fromGameStatus(ScoresDataHelper.convertToPrimpyGameStatus(it))
        }
        return PrimpyStatus.fromGameStatus(primpyScoreboardEvent.gameStatus)
    }


    /**
     * Team ids go in only if the team is a favorite, home before away, and are passed with tvInfo
     * to ChannelUtils.getTvStations.
     */
    private fun buildTvNetwork(primpyScoreboardEvent: PrimpyScoreboardEvent): SpannableStringBuilder {
        val teamIds = java.util.ArrayList<Int>()
        val homeTeamId = primpyScoreboardEvent.homeTeam?.teamCbsId
        if (homeTeamId != null && FavoritesManager.getInstance().isTeamFavorite(homeTeamId.toString())) {
            teamIds.add(homeTeamId)
        }
        val awayTeamId = primpyScoreboardEvent.awayTeam?.teamCbsId
        if (awayTeamId != null && FavoritesManager.getInstance().isTeamFavorite(awayTeamId.toString())) {
            teamIds.add(awayTeamId)
        }
        val ttList = ChannelUtils.getTvStations(
            primpyScoreboardEvent.tvInfo,
            teamIds
        )
        // The list is capped at MAX_TV_STATIONS_SHOWN. Three stations [A, B, C] keep [A, B], and
        // an empty list stays empty.
        val tvStations = ttList.subList(0, Math.min(ttList.size, MAX_TV_STATIONS_SHOWN))
        // joinToString uses its default ", " separator, so the two stations above become "A, B".
        val tvStationsString = tvStations.joinToString { tvStation -> tvStation }

        return ChannelUtils.getTVStationLogoAsSpannable(
            tvStationsString,
            ChannelUtils.getParamountPlusNetworks(),
            true,
            forGolfPresentation = true,
            showCbsAndParPlusIfBothAvailable = false
        )
    }

    private fun isGameOnChannel(
        primpyScoreboardEvent: PrimpyScoreboardEvent,
        vararg callLetters: String
    ): Boolean {
        // A null tvInfo list makes the chain null, and `== true` turns that into false.
        return primpyScoreboardEvent.tvInfo?.any { tvInfo ->
            callLetters.any { tvInfo.callLetters == it }
        } == true
    }

    /**
     * Picks the rank shown for the given team, depending on the league: playoffRanking,
     * rankingSeed, playoffSeed or conferenceSeed, falling back to ranking.
     * Where checked, a rank of 0 means the team is unranked and gives null.
     */
    private fun getRankForTeam(teamRankingMeta: PrimpyScoresMeta.MetaTeamMeta?): Int? = when {
        // When playoffRanking is null, this branch is skipped and later branches decide the rank.
        leagueId == 1 && teamRankingMeta?.playoffRanking != null ->
            when (teamRankingMeta?.playoffRanking) {
                0 -> null
                else -> teamRankingMeta?.playoffRanking
            }

        (leagueId == 5 || leagueId == 6) && (teamRankingMeta?.rankingSeed ?: 0) != 0 ->
            teamRankingMeta?.rankingSeed

        // This branch has no zero check, so a playoffSeed of 0 is returned as 0. A conferenceSeed
        // that is not numeric, such as "x", gives null through toIntOrNull.
        Constants.isProLeague(leagueId) -> if (3 == leagueId) {
            teamRankingMeta?.playoffSeed
        } else {
            teamRankingMeta?.conferenceSeed?.toIntOrNull()
        }

        else -> when (teamRankingMeta?.ranking ?: 0) {
            0 -> null
            else -> teamRankingMeta?.ranking
        }
    }
}

/*
 * Adds scores data to a TentPoleModel: the score query, the conference id, the schedule-header
 * flag, and scores-feed events built from the tentpole's game ids. build never sets gameEvents, so
 * it starts as an empty list until something assigns it. scoreboards reads that var on each
 * access. As a data class, its equality and copy include gameEvents.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.utils.PrimpyConst

/**
 * A model for a tentpole with games.
 * @see TentPoleModel
 */
data class TentPoleModelWithGameIds(
    override val coreModel: TentPoleModel,
    var gameEvents: List<BaseScoreboardEvent>? = mutableListOf(),
    val simpleEvents: List<SimpleEvent>?, // Events for scores feeds
    private val scoresNCAAConferenceId: String?,
    private val shouldShowSeeScheduleHeader: Boolean,
    private val scoresQuery: String?
) : ITentPoleWithScores {
    /**
     * This is fixed at construction from the core model's topic id.
     */
    override val id: String = coreModel.relatedDynamicTopicId
    override fun shouldShowSeeScheduleHeader(): Boolean = shouldShowSeeScheduleHeader
    override fun getScoresQuery(): String? = scoresQuery
    override val scoresConferenceId: String? get() = scoresNCAAConferenceId
    override val scoreboards: List<BaseScoreboardEvent>? get() = gameEvents

    companion object {
        fun build(tentPole: TentPole, coreModel: TentPoleModel): TentPoleModelWithGameIds {
            return TentPoleModelWithGameIds(
                coreModel = coreModel,
                simpleEvents = getSimpleEvents(tentPole, coreModel.leagueInt),
                scoresNCAAConferenceId = tentPole.scoresNCAAConferenceId,
                shouldShowSeeScheduleHeader = tentPole.shouldShowSeeScheduleHeader(),
                scoresQuery = tentPole.scoresQuery
            )
        }

        private fun getSimpleEvents(tentPole: TentPole, leagueInt: Int): List<SimpleEvent>? {
            // Missing gameIds give null rather than an empty list, so callers can tell "no ids
            // configured" apart from "empty ids".
            val gameIds = tentPole.gameIds ?: return null
            // Null entries are dropped, so [12, null, 34] becomes ["12", "34"].
            val ids = gameIds.mapNotNull { it?.toString() }
            val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)

            // The `!!` throws when the league has no mapping and there is at least one id. An
            // empty id list never reaches it.
            return ids.map { SimpleEvent(it, primpyLeague!!) }
        }
    }
}

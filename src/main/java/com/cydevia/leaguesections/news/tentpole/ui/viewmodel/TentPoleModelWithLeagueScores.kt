package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole
import com.cydevia.common.utils.Clock
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import java.util.Calendar
import java.util.Date

/**
 * A data model for tentpoles that are associated with a league, generally surfaced in a lakes/primpy scoreboard.
 *
 * In summary, this is a combination of:
 * 1. Tentpole (an article representing a tentpole exposed in a news feed)
 * 2. Tie in a league scoreboard (represented by [gameEvents] and [conferenceId])
 * 3. Tie in to lakes/primpy (represented by [scoresStartTime], [scoresEndTime], and [scoresQuery]).
 */
data class TentPoleModelWithLeagueScores(
    override val coreModel: TentPoleModel,
    val primpyLeague: String,
    var gameEvents: List<BaseScoreboardEvent>? = listOf<BaseScoreboardEvent>().toMutableList(),
    private val conferenceId: String?,
    private val scoresStartTime: Long?,
    private val scoresEndTime: Long?,
    private val scoresQuery: String?,
    private val shouldShowSeeScheduleHeader: Boolean,
) : ITentPoleWithScores {
    // Tentpoles return timestamps in seconds rather than milliseconds, so need to multiply by 1000.
    private val scoresStartDateSpecified: Date? = scoresStartTime?.let { Date(it * 1000) }

    /**
     * Fixed at construction: the explicit scores end time, else the tentpole's end time, else the
     * moment of construction. Seconds become milliseconds, e.g. 90 becomes 90000.
     */
    val scoresEndDate: Date = when {
        scoresEndTime != null -> Date(scoresEndTime * 1000)
        else -> coreModel.endTime?.let { Date(it * 1000) } ?: Date()
    }

    /**
     * The id comes from the related dynamic topic, so tentpoles sharing a topic share an id.
     */
    override val id: String = coreModel.relatedDynamicTopicId

    override val scoreboards: List<BaseScoreboardEvent>?
        get() = gameEvents

    override val scoresConferenceId: String?
        get() = conferenceId

    override fun shouldShowSeeScheduleHeader(): Boolean = shouldShowSeeScheduleHeader

    override fun getScoresQuery(): String? = scoresQuery

    /**
     * Recomputed on every read, unlike scoresEndDate, so without an explicit start the fallback
     * moves from yesterday to today once the rollover time passes.
     */
    val scoresStartDate: Date
        get() = scoresStartDateSpecified ?: if (RolloverUtil.isNowPastRolloverTime("home", true, Clock())) {
            Date() // Past the rollover time, start from today
        } else {
            // Before the rollover time, use yesterday's date as the default start date of the query
            Calendar.getInstance()
                .apply { add(Calendar.DAY_OF_YEAR, -1) }
                .time
        }

    companion object {
        /**
         * gameEvents is left at its empty default; it is a var so scores can be attached
         * afterwards.
         */
        fun build(coreModel: TentPoleModel, primpyLeague: String, tentPole: TentPole): TentPoleModelWithLeagueScores =
            TentPoleModelWithLeagueScores(
                coreModel = coreModel,
                primpyLeague = primpyLeague,
                conferenceId = tentPole.scoresNCAAConferenceId,
                scoresStartTime = tentPole.scoresStartTime,
                scoresEndTime = tentPole.scoresEndTime,
                scoresQuery = tentPole.scoresQuery,
                shouldShowSeeScheduleHeader = tentPole.shouldShowSeeScheduleHeader(),
            )
    }
}

package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

/**
 * The only tentpoles to extend this class are ones that contain scores
 * @see ITentPole
 */
interface ITentPoleWithScores : ITentPole {
    fun getScoresQuery(): String?
    fun shouldShowSeeScheduleHeader(): Boolean
    /**
     * TentPoleModelWithGameIds passes the tentpole's NCAA conference id through here.
     */
    val scoresConferenceId: String?
    val scoreboards: List<BaseScoreboardEvent>?
}

/*
 * Wraps a PrimpyScoresTeam for scoreboard display. Names, status and colors are copied at
 * construction. Rank, score, record and shootout fields start empty or zero and stay mutable for
 * later assignment.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.events.PrimpyScoresTeam
import com.cydevia.utils.Utils

class ScoreboardTeam(teamModel: PrimpyScoresTeam) {
    val cbsId = teamModel.teamCbsId
    val abbrev = teamModel.abbrev
    val shortName = teamModel.shortName
    private val rawNickname = teamModel.nickName
    private val rawLocation = teamModel.location
    val mediumName = teamModel.mediumName
    internal val status = teamModel.status
    /**
     * A missing primary color, or one that Utils.getColorFromHexString maps to its default, yields
     * 0.
     */
    val color = teamModel.getPrimaryColor()?.let { Utils.getColorFromHexString(it, 0) } ?: 0
    val secondaryColor = teamModel.secondaryColor?.let { Utils.getColorFromHexString(it, 0) } ?: 0
    var rank: String? = null
    var score: String? = null
    var record: String? = null
    var shootoutGoals: Int = 0
    var isAggregateWinner = false
    var isShootoutWinner = false

    /**
     * Prefers shortName unless it is null or empty. For example, shortName "" falls back to
     * abbrev.
     */
    val teamAbbrevName: String?
        get() = if (!shortName.isNullOrEmpty()) {
            shortName
        } else {
            abbrev
        }

    val nickname: String
        get() = rawNickname ?: ""
    val location: String
        get() = rawLocation ?: ""

    /**
     * Matches "S" ignoring case, so "s" also counts. A null status gives false.
     */
    val isAllStar: Boolean
        get() = "S".equals(status, true)
}

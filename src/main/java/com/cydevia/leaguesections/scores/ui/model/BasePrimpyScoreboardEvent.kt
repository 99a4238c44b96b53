/*
 * Builds base scoreboard events either from raw field values or straight from a server scoreboard
 * event, choosing which ID becomes the event's key.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent

abstract class BasePrimpyScoreboardEvent : BaseScoreboardEvent {

    constructor(
        leagueCode: Int,
        gameAbbr: String?,
        eventName: String?,
        isEnhancedTorq: Boolean,
        gamePeriod: Int?,
        eventCbsId: Int,
        scoreboardFormatConfig: ScoreboardFormatConfig
    ) : super(leagueCode, gameAbbr, eventName, isEnhancedTorq, gamePeriod, eventCbsId, scoreboardFormatConfig)

    /**
     * Missing scoring data counts as enhanced: isEnhancedTorq falls back to true when scoring or
     * its flag is null.
     */
    constructor(
        scoreboardEvent: PrimpyScoreboardEvent,
        scoreboardFormatConfig: ScoreboardFormatConfig
    ) : this(
        leagueCode = scoreboardEvent.leagueConstantInt,
        gameAbbr = scoreboardEvent.gameAbbr,
        eventName = scoreboardEvent.eventName,
        isEnhancedTorq = scoreboardEvent.scoring?.isEnhanced ?: true,
        gamePeriod = scoreboardEvent.gamePeriod,
        eventCbsId = if (scoreboardEvent.leagueConstantInt == 29) {
            // League 29 is keyed by the event ID, all other leagues by the game ID.
            scoreboardEvent.eventId?.toInt() ?: 0
        } else {
            // A missing ID becomes 0, so several events without IDs share the key 0 and match each
            // other in the ID-based diff checks.
            scoreboardEvent.gameId?.toInt() ?: 0
        }, scoreboardFormatConfig = scoreboardFormatConfig
    )

}

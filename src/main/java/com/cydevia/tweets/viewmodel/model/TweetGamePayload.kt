package com.cydevia.tweets.viewmodel.model

/**
 * Presentation layer data class (domain model) intended to hold wrapped information
 * related to an accompanying game.
 */
class TweetGamePayload(
    val leftTeamId: String?,
    val leftTeamColor: Int?,
    val rightTeamId: String?,
    val rightTeamColor: Int?
)

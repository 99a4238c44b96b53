/*
 * Sealed base holding the pick, league, expert, writeup and lock fields that every card variant
 * shares.
 */
package com.cydevia.common.expertpicks.ui.model

sealed class BaseExpertPicksCardModel (
    val pickId: String,
    val leagueDesc: String,
    val expert: ExpertModel,
    val writeup: String?,
    val isWriteupExpanded: Boolean,
    val isLocked: Boolean
)

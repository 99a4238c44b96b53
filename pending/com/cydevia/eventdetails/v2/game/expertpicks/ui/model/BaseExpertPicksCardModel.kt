/*
 * Holds the fields every expert picks card model shares; as a sealed class, its subclasses must
 * sit in the same package and module.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo

sealed class BaseExpertPicksCardModel(
    val pickId: String?,
    val leagueDesc: String?,
    val expert: ExpertModel?,
    val writeup: String?,
    val isWriteupExpanded: Boolean,
    val isLocked: Boolean,
    val trackingSpec: ExpertPicksCardClickTrackingInfo?
)

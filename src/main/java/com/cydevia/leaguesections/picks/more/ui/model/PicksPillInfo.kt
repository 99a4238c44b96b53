package com.cydevia.leaguesections.picks.more.ui.model

import com.cydevia.leaguesections.picks.ui.PillTier

/**
 * Pill/badge info for a pick.
 *
 * @property displayText The edge text shown in the pill
 * @property tier        Tier of the pill
 */
data class PicksPillInfo(
    val displayText: String,
    val tier: PillTier,
)

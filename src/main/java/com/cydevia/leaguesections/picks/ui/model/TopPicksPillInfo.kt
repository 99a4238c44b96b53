package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.leaguesections.picks.ui.PillTier

/** Models a pill for the top picks */
data class TopPicksPillInfo(val displayText: String, val tier: PillTier)

/*
 * Pairs color resource ids for the pick status and tiebreaker indicators.
 */
package com.cydevia.pickem.makepicks.ui.model

import androidx.annotation.ColorRes

data class PickemStatusBarInfo(
    @ColorRes val pickStatusColorRes: Int,
    @ColorRes val tiebreakerColorRes: Int
)

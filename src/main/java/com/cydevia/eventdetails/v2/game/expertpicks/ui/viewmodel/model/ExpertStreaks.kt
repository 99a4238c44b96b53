/*
 * Holds the overall and hot streak chosen for one expert; either may be null.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model

import com.cydevia.common.expertpicks.data.ExpertStreak

class ExpertStreaks(
    val overallStreak: ExpertStreak?,
    val hotStreak: ExpertStreak?
)

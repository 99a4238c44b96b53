/*
 * Gathers a pool period's id, order, playoff flag and events into one type so that pick'em and
 * survivor periods can be handled alike; each factory unwraps every event to its common event
 * fragment.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriod

data class PicksMakePicksPoolPeriod(
        val id: String,
        val order: Int,
        val isPlayOff: Boolean,
        val poolEvents: List<CommonPoolEvent>
) {
    companion object {
        fun buildForPickem(poolPeriod: CommonPoolPeriod): PicksMakePicksPoolPeriod = with(poolPeriod) {
            PicksMakePicksPoolPeriod(id, order, isPlayOff, poolEvents.map { it.commonPoolEvent })
        }

        fun buildForSurvivor(poolPeriod: CommonSurvivorPoolPeriod): PicksMakePicksPoolPeriod = with(poolPeriod) {
            PicksMakePicksPoolPeriod(id, order, isPlayOff, poolEvents.map { it.commonPoolEvent })
        }
    }
}

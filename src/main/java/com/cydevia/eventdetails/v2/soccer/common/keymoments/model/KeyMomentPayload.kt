/*
 * Wraps a list of key moments with an optional uuid and offers goal filtering plus two ordered
 * views of the same list. latestEvent is just the first element, so it is the latest only if the
 * list arrived newest first.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.model

class KeyMomentPayload(val uuid: String?, val keyMoments: List<KeyMoment>) {

    companion object {
        /**
         * Covers the three goal kinds that build can produce.
         */
        val goalTypes = listOf(MomentTypeEnum.GOAL, MomentTypeEnum.GOAL_OWN, MomentTypeEnum.GOAL_PENALTY)

        fun filterGoalsOnly(keyMoments: List<KeyMoment>): List<KeyMoment> {
            return keyMoments.filter { goalTypes.contains(it.type) }
        }
    }

    val latestEvent: KeyMoment?
        get() = keyMoments.firstOrNull()

    fun hasGoals(): Boolean {
        if (keyMoments.isEmpty()) {
            return false
        }

        return keyMoments.any { goalTypes.contains(it.type) }
    }

    val keyMomentsForSummaryDisplay: List<KeyMoment>
        get() {
            // Newest first: by period, then clock minute, then clock second
            return keyMoments.sortedWith(compareByDescending<KeyMoment> { it.period?.toIntOrNull() }.thenByDescending { it.clockMinute }.thenByDescending { it.clockSecond })
        }

    val keyMomentsForRecapDisplay: List<KeyMoment>
        get() {
            // Oldest first: by period, then clock minute, then clock second
            return keyMoments.sortedWith(compareBy<KeyMoment> { it.period?.toIntOrNull() }.thenBy { it.clockMinute }.thenBy { it.clockSecond })
        }
}

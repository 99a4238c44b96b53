/*
 * Integer status codes for an event, with predicates that group them into not started, in progress
 * and finished.
 */
package com.cydevia.common.events

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class EventStatus {
    companion object {
        const val UNKNOWN = -1
        const val PRE_EVENT = 0
        const val MID_EVENT = 1
        const val POST_EVENT = 2
        const val DELAYED = 3
        const val POSTPONED = 4
        const val CANCELED = 5
        const val SUSPENDED = 6
        const val TBA = 7

        /**
         * Covers every status that is neither in progress nor finished, including UNKNOWN,
         * PRE_EVENT, TBA and any unlisted value such as 42.
         */
        fun hasNotStarted(status: Int): Boolean =
            !hasStartedButNotFinished(status) && !hasFinished(status)

        fun hasFinished(status: Int): Boolean =
            status == POST_EVENT || status == POSTPONED || status == CANCELED

        /**
         * POSTPONED and CANCELED count as finished but not started, so this predicate is not the
         * negation of hasNotStarted.
         */
        fun hasStarted(status: Int): Boolean =
            status == MID_EVENT || status == POST_EVENT
                    || status == DELAYED || status == SUSPENDED

        fun hasStartedButNotFinished(status: Int): Boolean =
            status == MID_EVENT
                    || status == DELAYED || status == SUSPENDED
    }


}

/*
 * Tracks a data request's progress: not started, in progress, finished.
 */
package com.cydevia.leaguesections.picks.viewmodel

enum class DataRequestStatus {
    NOT_STARTED,
    IN_PROGRESS,
    FINISHED
}

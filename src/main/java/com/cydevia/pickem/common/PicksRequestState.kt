/*
 * Two-state marker for a request: still running or finished, with no separate failure state.
 */
package com.cydevia.pickem.common

enum class PicksRequestState {
    IN_PROGRESS,
    FINISHED;
}

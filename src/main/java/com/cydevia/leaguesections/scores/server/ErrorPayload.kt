package com.cydevia.leaguesections.scores.server

/**
 * A failed scores request: the message to show, and whether the failure was a network (I/O) one.
 */
data class ErrorPayload(val message: String, val isNetworkError: Boolean)

package com.cydevia.common.commentsv2.data

/**
 * Readiness timeout in milliseconds, i.e. five seconds.
 */
private const val SESSION_READY_TIMEOUT_MS = 5_000L

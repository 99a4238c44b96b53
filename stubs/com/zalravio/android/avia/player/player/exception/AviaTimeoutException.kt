package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's AviaTimeoutException: wraps the cause that the player reports.
 */
class AviaTimeoutException(cause: Throwable?) : Exception(cause)

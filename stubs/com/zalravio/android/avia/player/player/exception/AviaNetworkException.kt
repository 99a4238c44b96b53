package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's AviaNetworkException: wraps the cause that the player reports.
 */
class AviaNetworkException(cause: Throwable?) : Exception(cause)

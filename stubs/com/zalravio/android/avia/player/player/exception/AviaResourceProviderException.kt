package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's AviaResourceProviderException: wraps the cause that the player reports.
 */
class AviaResourceProviderException(cause: Throwable?) : Exception(cause)

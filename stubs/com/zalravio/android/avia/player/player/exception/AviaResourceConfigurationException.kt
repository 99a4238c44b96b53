package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's AviaResourceConfigurationException: wraps the cause that the player reports.
 */
class AviaResourceConfigurationException(cause: Throwable?) : Exception(cause)

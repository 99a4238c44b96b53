package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's AviaDrmException: wraps the cause that the player reports.
 */
class AviaDrmException(cause: Throwable?) : Exception(cause)

package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's AviaInternalException: wraps the cause that the player reports.
 */
class AviaInternalException : Exception {
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String) : super(message)
}

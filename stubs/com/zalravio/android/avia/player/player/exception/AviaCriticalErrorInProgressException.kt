package com.zalravio.android.avia.player.player.exception

/**
 * Stands in for the com.zalravio video SDK's exception for a request made while a critical error
 * is being handled.
 */
class AviaCriticalErrorInProgressException : Exception("A critical error is in progress")

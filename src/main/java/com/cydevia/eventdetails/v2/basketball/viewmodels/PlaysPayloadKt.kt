/*
 * Sets how many recent plays lastPlays returns, newest first.
 */
package com.cydevia.eventdetails.v2.basketball.viewmodels

internal const val LAST_PLAYS_SIZE = 3

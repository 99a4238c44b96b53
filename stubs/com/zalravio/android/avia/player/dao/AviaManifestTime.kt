package com.zalravio.android.avia.player.dao

/**
 * Stands in for the com.zalravio video SDK's start time of a live manifest, in ms of its day, and
 * the short name of its time zone.
 */
data class AviaManifestTime(val time: Long, val timeZone: String?)

package com.zalravio.android.avia.tracking.event.provider

/**
 * Stands in for the com.zalravio video SDK's source of player state for trackers that ask for it;
 * the SDK's tracking hands one to each tracker config that consumes it.
 */
interface TrackingPlayerInfoProvider {
    /** The player reports its content position (ms) on each progress; the default provider keeps none. */
    fun setContentPosition(position: Long) {}
}

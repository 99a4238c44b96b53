package com.zalravio.android.avia.tracking.event.provider

/**
 * Stands in for the com.zalravio video SDK's receiver of a [TrackingPlayerInfoProvider].
 */
interface TrackingPlayerInfoConsumer {
    fun setProvider(provider: TrackingPlayerInfoProvider)
}

package com.zalravio.android.avia.player.peekview

/**
 * Read-only view of ad status plus content position and duration.
 */
interface PeekviewProviderState {
    val isInAd: Boolean
    val isInAdPod: Boolean
    val contentPosition: Long
    val contentDuration: Long
}

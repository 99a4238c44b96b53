package com.zalravio.android.avia.player.event

import android.net.Uri

/**
 * The event occurs when the uri started loading.
 */
class UriLoadStartEvent(data: Uri) : AviaEvent<Uri?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        /**
         * TOPIC equals the class name; keep them matching if either changes.
         */
        const val TOPIC = "UriLoadStartEvent"
    }
}

package com.zalravio.android.avia.player.event

import android.net.Uri

/**
 * The event occurs when the uri stopped loading.
 */
class UriLoadEndEvent(data: Uri) : AviaEvent<Uri?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        /**
         * TOPIC repeats the class name; change both together when renaming.
         */
        const val TOPIC = "UriLoadEndEvent"
    }
}

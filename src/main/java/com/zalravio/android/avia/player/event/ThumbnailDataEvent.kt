/*
 * Carries one AviaThumbnail as data, and its topic getter returns the TOPIC constant.
 */
package com.zalravio.android.avia.player.event

import com.zalravio.android.avia.player.dao.AviaThumbnail

class ThumbnailDataEvent(data: AviaThumbnail) : AviaEvent<AviaThumbnail?>(data) {
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "ThumbnailDataEvent"
    }
}

package com.zalravio.android.avia.common.event

/**
 * Stands in for the com.zalravio video SDK's event: anything posted on an [EventBus] under a topic.
 */
interface Event {
    val topic: String
}

/*
 * Event with no data, only optional customProps (default null), reporting the constant TOPIC as
 * its topic.
 */
package com.zalravio.android.avia.player.event

class ContentStartEvent(customProps: Map<String, Any>? = null) : AviaEvent<Any>(customProps = customProps) {
    companion object {
        const val TOPIC = "ContentStartEvent"
    }

    override val topic: String get() = TOPIC
}

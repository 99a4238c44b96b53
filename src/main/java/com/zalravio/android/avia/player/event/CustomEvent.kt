/*
 * Event carrying a string-keyed map as data plus optional customProps; topic returns TOPIC, and
 * ALT_NAME is a second constant name.
 */
package com.zalravio.android.avia.player.event

class CustomEvent(data: Map<String, Any>, customProps: Map<String, Any>? = null) :
    AviaEvent<Map<String, Any>>(data = data, customProps = customProps) {
    companion object {
        const val ALT_NAME = "custom_event"
        const val TOPIC = "CustomEvent"
    }

    override val topic: String get() = TOPIC
}

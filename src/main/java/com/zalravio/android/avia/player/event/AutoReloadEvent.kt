package com.zalravio.android.avia.player.event

/**
 * Event used to inform that autoReload has been detected.
 */
class AutoReloadEvent: AviaEvent<String>() {
    /**
     * Built without data, so the String type carries nothing until data is assigned.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AutoReloadEvent"
    }
}

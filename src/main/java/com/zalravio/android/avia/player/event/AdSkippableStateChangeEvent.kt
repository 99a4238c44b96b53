package com.zalravio.android.avia.player.event

/**
 * Event that is fired when ad skip availability state changes.
 */
class AdSkippableStateChangeEvent : AviaEvent<String>() {
    /**
     * Built with no data, so data stays null unless it is assigned after construction.
     */
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "AdSkippableStateChangeEvent"
    }
}

/*
 * Carries a State that pairs a name with an active flag, and topic comes from TOPIC, so every
 * instance's topic matches the constant.
 */
package com.zalravio.android.avia.player.event

/**
 * The event occurs when state changes.
 */
class StateChangeEvent(state: StateChangeEvent.State) : AviaEvent<StateChangeEvent.State?>(state) {

    data class State(val name: String, val active: Boolean)
    override val topic: String
        get() = TOPIC

    companion object {
        const val TOPIC = "StateChangeEvent"
    }
}

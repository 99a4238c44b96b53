package com.zalravio.android.avia.common.event

/**
 * Stands in for the com.zalravio video SDK's event listener: receives the events of the topics it
 * names.
 */
interface EventListener<T : Event> {
    fun topics(): List<String>

    fun onEvent(event: T)
}

package com.zalravio.android.avia.common.event

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the com.zalravio video SDK's event bus: listeners subscribe to topics, and a posted
 * event reaches, in subscription order, each listener of its topic.
 */
class EventBus<T : Event> {
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<EventListener<T>>>()

    fun subscribe(listener: EventListener<T>) = subscribe(listener, listener.topics())

    fun subscribe(listener: EventListener<T>, topics: List<String>) {
        for (topic in topics) {
            listeners.getOrPut(topic) { CopyOnWriteArrayList() }.addIfAbsent(listener)
        }
    }

    fun unsubscribe(listener: EventListener<T>) = unsubscribe(listener, listener.topics())

    fun unsubscribe(listener: EventListener<T>, topics: List<String>) {
        for (topic in topics) {
            listeners[topic]?.remove(listener)
        }
    }

    fun post(event: T) {
        listeners[event.topic]?.forEach { it.onEvent(event) }
    }
}

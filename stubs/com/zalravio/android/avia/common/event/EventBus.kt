package com.zalravio.android.avia.common.event

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the com.zalravio video SDK's event bus: listeners subscribe to topics, and a posted
 * event reaches, in subscription order, each listener of its topic that is still subscribed when the
 * main loop delivers it. The app's player wrapper relies on that: UVPVideoPlayer.destroy stops the
 * player (which posts its DoneEvent), then unsubscribes and marks itself destroyed, and a done that
 * arrives after destroy must not report the end of playback (delivered at once, it ended the next
 * video the playlist had just chosen).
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
        mainHandler.post { listeners[event.topic]?.forEach { it.onEvent(event) } }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}

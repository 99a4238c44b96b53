/*
 * Holds a queue of resource configurations for sequential playback and advances it on player
 * events. The constructor copies the given list and rejects one that is empty or mixes VR360 and
 * non-VR resources. On each DoneEvent the head is removed and passed to the listener's
 * playNextResource, or playlistDone is called once the queue is empty. An ErrorCriticalEvent
 * discards every remaining item and ends the playlist at once.
 */
package com.zalravio.android.avia.player.player.extension

import com.zalravio.android.avia.common.event.EventListener
import com.zalravio.android.avia.player.event.AviaEvent
import com.zalravio.android.avia.player.event.DoneEvent
import com.zalravio.android.avia.player.event.ErrorCriticalEvent
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

class AviaPlaylist(
    resourceConfigurations: List<AviaBaseResourceConfiguration>,
    private val listener: Listener
) : EventListener<AviaEvent<*>> {

    private val resourceConfigurations: MutableList<AviaBaseResourceConfiguration> =
        resourceConfigurations.toMutableList()

    init {
        if (resourceConfigurations.isEmpty()) {
            throw IllegalArgumentException("Playlist can't be empty")
        }

        // Counts VR360 items; for example three items with one VR gives 1, which is neither 0 nor
        // 3, so construction fails.
        val vrResourcesCount = resourceConfigurations.sumOf { resource ->
            if (resource.isVr360) {
                1
            } else {
                0
            }
        }
        if (vrResourcesCount > 0 && vrResourcesCount != resourceConfigurations.size) {
            throw IllegalArgumentException("Playlist can't contain mixed VR and non-VR resources")
        }
    }

    val size: Int
        get() = resourceConfigurations.size

    /**
     * onEvent takes items through this same call, so an item removed here is not handed out again
     * on the next DoneEvent.
     */
    fun removeFirstOrNull(): AviaBaseResourceConfiguration? =
        resourceConfigurations.removeFirstOrNull()

    override fun onEvent(event: AviaEvent<*>) {
        when {
            event is DoneEvent -> {
                val resourceConfiguration = removeFirstOrNull()
                if (resourceConfiguration == null) {
                    listener.playlistDone()
                } else {
                    listener.playNextResource(resourceConfiguration)
                }
            }

            event is ErrorCriticalEvent -> {
                resourceConfigurations.clear()
                listener.playlistDone()
            }
        }
    }

    override fun topics(): List<String> = listOf("DoneEvent", "ErrorCriticalEvent")

    interface Listener {
        fun playNextResource(resourceConfiguration: AviaBaseResourceConfiguration)
        fun playlistDone()
    }
}

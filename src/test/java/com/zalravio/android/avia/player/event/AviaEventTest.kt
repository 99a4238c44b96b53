package com.zalravio.android.avia.player.event

import org.junit.Assert.assertTrue
import org.junit.Test

/** The video SDK's list of all event topics, used to subscribe to every event. */
class AviaEventTest {
    @Test
    fun allTopicsListsTheCombinedBitrateSwitchEvent() {
        assertTrue(AviaEvent.allTopics.contains(BitrateSwitchCombinedEvent(1000L).topic))
    }
}

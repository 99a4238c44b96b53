/*
 * Declares the Event object type as implementing both CommonEvent and Node, so it can satisfy
 * fragments typed on either interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Event {
    companion object {
        val type = ObjectType.Builder(
            name = "Event"
        ).interfaces(listOf(
            CommonEvent.type,
            Node.type
        )).build()
    }
}

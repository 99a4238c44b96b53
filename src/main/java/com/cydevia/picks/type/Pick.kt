/*
 * Declares the Pick object type as an implementer of the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Pick {
    companion object {
        val type = ObjectType.Builder(
            name = "Pick"
        ).interfaces(listOf(
            Node.type
        )).build()
    }
}

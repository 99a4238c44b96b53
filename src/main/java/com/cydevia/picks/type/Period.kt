/*
 * Describes the Period object type, declared as implementing the Node interface.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class Period {
    companion object {
        val type = ObjectType.Builder("Period").interfaces(listOf(Node.type)).build()
    }
}

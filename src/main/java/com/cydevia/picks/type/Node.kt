/*
 * Holds the schema descriptor for Node, built as an interface type.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.InterfaceType

class Node {
    companion object {
        val type = InterfaceType.Builder("Node").build()
    }
}

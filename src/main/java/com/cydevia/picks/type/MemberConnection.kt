/*
 * Registers the MemberConnection object type by name for compiled selections.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class MemberConnection {
    companion object {
        val type = ObjectType.Builder(
            name = "MemberConnection"
        ).build()
    }
}

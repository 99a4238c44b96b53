/*
 * Registers the AutoPickSource schema object type by name for compiled field definitions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class AutoPickSource {
    companion object {
        val type = ObjectType.Builder(
            name = "AutoPickSource"
        ).build()
    }
}

/*
 * Registers the AutoPickOption schema object type by name for compiled field definitions.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class AutoPickOption {
    companion object {
        val type = ObjectType.Builder(
            name = "AutoPickOption"
        ).build()
    }
}

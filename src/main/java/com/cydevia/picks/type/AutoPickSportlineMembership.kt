/*
 * Registers the AutoPickSportlineMembership object type by name, with no interfaces or arguments.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class AutoPickSportlineMembership {
    companion object {
        val type = ObjectType.Builder(
            name = "AutoPickSportlineMembership"
        ).build()
    }
}

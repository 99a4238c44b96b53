/*
 * Describes the GraphQL object type TiebreakerSettingsOPM to Apollo as schema metadata, with no
 * interfaces.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.ObjectType

class TiebreakerSettingsOPM {
    companion object {
        val type: ObjectType =
                ObjectType.Builder(
                                name = "TiebreakerSettingsOPM"
                        )
                        .build()
    }
}

/*
 * Describes the GraphQL object type MMAMatchFighterDetails for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAMatchFighterDetails {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMAMatchFighterDetails").build()
    }
}

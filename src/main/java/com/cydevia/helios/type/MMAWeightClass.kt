/*
 * Describes the GraphQL object type MMAWeightClass for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAWeightClass {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMAWeightClass").build()
    }
}

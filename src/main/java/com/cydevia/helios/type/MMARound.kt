/*
 * Describes the GraphQL object type MMARound for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMARound {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMARound").build()
    }
}

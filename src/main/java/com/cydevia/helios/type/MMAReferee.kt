/*
 * Describes the GraphQL object type MMAReferee for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAReferee {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMAReferee").build()
    }
}

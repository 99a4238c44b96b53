/*
 * Describes the GraphQL object type MatchCompetitors for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MatchCompetitors {
    companion object {
        val type: ObjectType = ObjectType.Builder("MatchCompetitors").build()
    }
}

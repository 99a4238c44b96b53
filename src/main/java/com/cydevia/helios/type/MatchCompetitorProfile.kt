/*
 * Describes the GraphQL object type MatchCompetitorProfile for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MatchCompetitorProfile {
    companion object {
        val type: ObjectType = ObjectType.Builder("MatchCompetitorProfile").build()
    }
}

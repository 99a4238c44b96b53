/*
 * Describes the GraphQL object type MMAJudgeFighterScore for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAJudgeFighterScore {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMAJudgeFighterScore").build()
    }
}

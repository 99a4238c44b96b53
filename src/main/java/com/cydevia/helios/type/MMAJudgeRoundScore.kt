/*
 * Describes the GraphQL object type MMAJudgeRoundScore for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAJudgeRoundScore {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMAJudgeRoundScore").build()
    }
}

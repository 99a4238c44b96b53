/*
 * Describes the GraphQL object type MMAJudgeScorecard for Apollo's schema metadata.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.ObjectType

class MMAJudgeScorecard {
    companion object {
        val type: ObjectType = ObjectType.Builder("MMAJudgeScorecard").build()
    }
}

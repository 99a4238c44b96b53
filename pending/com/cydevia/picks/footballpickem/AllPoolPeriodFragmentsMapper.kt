/*
 * Gives the Fragments type of FootballPickemOverallStandingsQuery.AllPoolPeriod a
 * ResponseFieldMapper; the class holds no state and reads no fields itself.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AllPoolPeriodFragmentsMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.AllPoolPeriod.Fragments> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.AllPoolPeriod.Fragments {
        return FootballPickemOverallStandingsQuery.AllPoolPeriod.Fragments.invoke(responseReader)
    }
}

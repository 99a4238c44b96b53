/*
 * Exposes FootballPickemOverallStandingsQuery.AllPoolPeriod.invoke through the ResponseFieldMapper
 * interface, so each map call parses one AllPoolPeriod object from the given ResponseReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AllPoolPeriodMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.AllPoolPeriod> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.AllPoolPeriod {
        return FootballPickemOverallStandingsQuery.AllPoolPeriod.invoke(responseReader)
    }
}

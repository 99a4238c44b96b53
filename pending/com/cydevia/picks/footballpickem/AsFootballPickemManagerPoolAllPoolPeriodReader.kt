/*
 * Singleton Function1 that builds one FootballPickemOverallStandingsQuery.AllPoolPeriod from an
 * object reader; AsFootballPickemManagerPoolAllPoolPeriodsReader passes it to readObject for each
 * list item.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemManagerPoolAllPoolPeriodReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.AllPoolPeriod> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.AllPoolPeriod {
        return FootballPickemOverallStandingsQuery.AllPoolPeriod.invoke(reader)
    }
}

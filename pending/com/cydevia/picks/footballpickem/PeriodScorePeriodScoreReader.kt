/*
 * Despite its name, builds a PeriodScore1, not a PeriodScore, by passing the reader to
 * PeriodScore1.invoke, the same type PeriodScore1Mapper returns.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object PeriodScorePeriodScoreReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.PeriodScore1> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.PeriodScore1 {
        return FootballPickemOverallStandingsQuery.PeriodScore1.invoke(reader)
    }
}

/*
 * ResponseFieldMapper for FootballPickemOverallStandingsQuery.PeriodScore1 that forwards each
 * reader to PeriodScore1.invoke; PeriodScorePeriodScoreReader reaches the same call as a
 * Function1.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PeriodScore1Mapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.PeriodScore1> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.PeriodScore1 {
        return FootballPickemOverallStandingsQuery.PeriodScore1.invoke(responseReader)
    }
}

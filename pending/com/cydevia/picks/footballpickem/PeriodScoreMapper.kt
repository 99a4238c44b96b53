/*
 * ResponseFieldMapper for FootballPickemOverallStandingsQuery.PeriodScore; it holds no state and
 * leaves all field reading to PeriodScore.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PeriodScoreMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.PeriodScore> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.PeriodScore {
        return FootballPickemOverallStandingsQuery.PeriodScore.invoke(responseReader)
    }
}

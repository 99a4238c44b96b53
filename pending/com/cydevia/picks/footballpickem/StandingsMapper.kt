package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Standings' companion parser to ResponseFieldMapper; field reading happens in
 * Standings.invoke.
 */
class StandingsMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Standings> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Standings {
        return FootballPickemOverallStandingsQuery.Standings.invoke(responseReader)
    }
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes AsFootballPickemManagerPool.invoke as a ResponseFieldMapper; all field reading stays in
 * that invoke.
 */
class AsFootballPickemManagerPoolMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool {
        return FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool.invoke(responseReader)
    }
}

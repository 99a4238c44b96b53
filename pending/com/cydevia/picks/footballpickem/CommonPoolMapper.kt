package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for CommonPool; the parsing lives in CommonPool.invoke, not here.
 */
class CommonPoolMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.CommonPool> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.CommonPool {
        return FootballPickemOverallStandingsQuery.CommonPool.invoke(responseReader)
    }
}

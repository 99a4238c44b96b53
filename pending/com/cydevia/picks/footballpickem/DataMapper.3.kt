package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for FootballPickemOverallStandingsQuery.Data; all the reading is done by Data.invoke.
 */
class DataMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Data> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Data {
        return FootballPickemOverallStandingsQuery.Data.invoke(responseReader)
    }
}

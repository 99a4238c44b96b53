package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the query's Data parser to ResponseFieldMapper; all parsing happens in Data.invoke.
 */
class DataMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Data> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Data {
        return FootballPickemOverallStandingsQuery.Data.invoke(responseReader)
    }
}

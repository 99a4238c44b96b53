package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Data> {
    /**
     * Builds Data from the reader; field parsing lives in its constructor.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Data(responseReader)
}

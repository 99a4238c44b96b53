package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper adapter for Entry; it holds no state, so one instance can be reused.
 */
class EntryMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Entry> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Entry {
        return FootballPickemOverallStandingsQuery.Entry.invoke(responseReader)
    }
}

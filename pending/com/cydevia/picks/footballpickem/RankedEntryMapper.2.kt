package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.RankedEntry

/**
 * Adapts RankedEntry.invoke to ResponseFieldMapper so callers can parse a RankedEntry object
 * directly.
 */
class RankedEntryMapper : ResponseFieldMapper<RankedEntry> {
    override fun map(responseReader: ResponseReader): RankedEntry =
        RankedEntry.invoke(responseReader)
}

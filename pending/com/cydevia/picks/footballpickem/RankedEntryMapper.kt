/*
 * Exposes RankedEntry parsing for the overall and weekly standings queries as ResponseFieldMapper
 * implementations. Both classes keep no state and pass the reader unchanged to the matching
 * RankedEntry.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RankedEntryMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.RankedEntry> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.RankedEntry {
        // Nothing is caught here, so any failure from RankedEntry.invoke reaches the caller
        // unchanged.
        return FootballPickemOverallStandingsQuery.RankedEntry.invoke(responseReader)
    }
}

/**
 * Adapts FootballPickemWeeklyStandingsQuery.RankedEntry.invoke to ResponseFieldMapper so callers can parse a FootballPickemWeeklyStandingsQuery.RankedEntry object
 * directly.
 */
class FootballPickemWeeklyStandingsQueryRankedEntryMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.RankedEntry> {
    override fun map(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.RankedEntry =
        FootballPickemWeeklyStandingsQuery.RankedEntry.invoke(responseReader)
}

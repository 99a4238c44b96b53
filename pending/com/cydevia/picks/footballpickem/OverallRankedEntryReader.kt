/*
 * Parses a single RankedEntry object from a ResponseReader; OverallRankedEntriesReader uses it for
 * each element of the ranked entries list.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object OverallRankedEntryReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.RankedEntry> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.RankedEntry {
        return FootballPickemOverallStandingsQuery.RankedEntry.invoke(reader)
    }
}

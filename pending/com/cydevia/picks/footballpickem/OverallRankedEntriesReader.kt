/*
 * Reads one RankedEntry from a list of ranked entries by opening the item as an object and handing
 * it to OverallRankedEntryReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object OverallRankedEntriesReader : Function1<ResponseReader.ListItemReader, FootballPickemOverallStandingsQuery.RankedEntry> {
    override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemOverallStandingsQuery.RankedEntry {
        return reader.readObject(OverallRankedEntryReader) as FootballPickemOverallStandingsQuery.RankedEntry
    }
}

/*
 * Reads one item of a ranked entries list: the item reader opens the nested object, and
 * RankedEntryReader builds the RankedEntry from it.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads FootballPickemWeeklyStandingsQuery.RankedEntry */
internal object WeeklyRankedEntriesReader :
    Function1<ResponseReader.ListItemReader, FootballPickemWeeklyStandingsQuery.RankedEntry> {
    override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemWeeklyStandingsQuery.RankedEntry =
        reader.readObject(RankedEntryReader)
}

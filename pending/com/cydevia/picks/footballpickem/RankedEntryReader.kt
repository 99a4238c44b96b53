/*
 * Adapts a ResponseReader into a weekly standings RankedEntry by handing the whole reader to that
 * class's constructor.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads FootballPickemWeeklyStandingsQuery.RankedEntry */
internal object RankedEntryReader :
    Function1<ResponseReader, FootballPickemWeeklyStandingsQuery.RankedEntry> {
    override fun invoke(reader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.RankedEntry(reader)
}

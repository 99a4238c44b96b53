/*
 * Singleton function form of the overall standings Entry parser, usable wherever a
 * (ResponseReader) -> Entry function is expected. It only forwards to Entry.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object RankedEntryEntryReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.Entry> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.Entry = FootballPickemOverallStandingsQuery.Entry.invoke(reader)
}

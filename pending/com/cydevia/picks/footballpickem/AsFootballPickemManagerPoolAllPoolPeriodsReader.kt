/*
 * Reads one element of an AllPoolPeriod list by opening the list item as an object and handing
 * that object's reader to AsFootballPickemManagerPoolAllPoolPeriodReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemManagerPoolAllPoolPeriodsReader : Function1<ResponseReader.ListItemReader, FootballPickemOverallStandingsQuery.AllPoolPeriod> {
    override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemOverallStandingsQuery.AllPoolPeriod {
        // The cast is to a non-null type, so it throws if readObject yields null for an item.
        return reader.readObject(AsFootballPickemManagerPoolAllPoolPeriodReader) as FootballPickemOverallStandingsQuery.AllPoolPeriod
    }
}

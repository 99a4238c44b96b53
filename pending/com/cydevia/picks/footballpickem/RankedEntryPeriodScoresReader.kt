/*
 * Reads one element of a periodScores list by reading the item as an object and parsing it with
 * RankedEntryPeriodScoreReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object RankedEntryPeriodScoresReader : Function1<ResponseReader.ListItemReader, FootballPickemOverallStandingsQuery.PeriodScore> {
    override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemOverallStandingsQuery.PeriodScore = reader.readObject(RankedEntryPeriodScoreReader)
}

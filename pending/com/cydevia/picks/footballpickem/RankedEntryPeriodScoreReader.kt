/*
 * Stateless parser for a single overall standings PeriodScore object.
 * RankedEntryPeriodScoresReader hands it to readObject for each list element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object RankedEntryPeriodScoreReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.PeriodScore> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.PeriodScore = FootballPickemOverallStandingsQuery.PeriodScore.invoke(reader)
}

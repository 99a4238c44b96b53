/*
 * Two singleton reader functions that build the Standings object of the overall and weekly
 * standings queries from a ResponseReader, for use where a (ResponseReader) -> T function is
 * needed.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemManagerPoolStandingsReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.Standings> {
    /**
     * Each call parses a fresh Standings from the reader; nothing is cached in this object.
     */
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.Standings {
        return FootballPickemOverallStandingsQuery.Standings.invoke(reader)
    }
}

/**
 * Stateless; hands the reader straight to the FootballPickemWeeklyStandingsQuery.Standings constructor.
 */
internal object FootballPickemWeeklyStandingsQueryAsFootballPickemManagerPoolStandingsReader : Function1<ResponseReader, FootballPickemWeeklyStandingsQuery.Standings> {
  override fun invoke(reader: ResponseReader): FootballPickemWeeklyStandingsQuery.Standings = FootballPickemWeeklyStandingsQuery.Standings(reader)
}

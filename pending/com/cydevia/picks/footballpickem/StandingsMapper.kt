/*
 * Provides ResponseFieldMapper adapters for the Standings object of the overall, survivor
 * eliminated and weekly standings queries. Each map passes the reader straight to that query's
 * Standings parsing, which does every field read. The mappers keep no state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class StandingsMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Standings> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Standings {
        return FootballPickemOverallStandingsQuery.Standings.invoke(responseReader)
    }
}

class FootballPickemSurvivorStandingsEliminatedQueryStandingsMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.Standings> {
  /**
   * Adapts FootballPickemSurvivorStandingsEliminatedQuery.Standings.invoke to ResponseFieldMapper; all of FootballPickemSurvivorStandingsEliminatedQuery.Standings' field reading happens there.
   */
  override fun map(responseReader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.Standings = FootballPickemSurvivorStandingsEliminatedQuery.Standings.invoke(responseReader)
}

class FootballPickemWeeklyStandingsQueryStandingsMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Standings> {
    /**
     * The return type is inferred from this call. It must remain a
     * FootballPickemWeeklyStandingsQuery.Standings, or a subtype, for the override to compile.
     */
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Standings(responseReader)
}

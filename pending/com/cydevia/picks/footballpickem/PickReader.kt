package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of the FootballPickemSurvivorStandingsEliminatedQuery.Pick constructor, passed where a reader lambda is expected.
 */
internal object PickReader : Function1<ResponseReader, FootballPickemSurvivorStandingsEliminatedQuery.Pick> {
  override operator fun invoke(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.Pick = FootballPickemSurvivorStandingsEliminatedQuery.Pick(reader)
}

/**
 * Reads a single FootballPickemWeeklyStandingsQuery.Pick; PicksListItemReader uses it per list element.
 */
internal object FootballPickemWeeklyStandingsQueryPickReader : (ResponseReader) -> FootballPickemWeeklyStandingsQuery.Pick {
    override fun invoke(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.Pick =
        FootballPickemWeeklyStandingsQuery.Pick.invoke(responseReader)
}

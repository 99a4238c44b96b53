/*
 * ResponseFieldMapper classes for the Entry types of the overall standings, survivor eliminated
 * standings and picks lobby queries; each is a one-line forward of the reader to that Entry type's
 * parsing call and keeps no state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EntryMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Entry> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Entry {
        return FootballPickemOverallStandingsQuery.Entry.invoke(responseReader)
    }
}

class FootballPickemSurvivorStandingsEliminatedQueryEntryMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.Entry> {
  /**
   * Adapts FootballPickemSurvivorStandingsEliminatedQuery.Entry.invoke to ResponseFieldMapper; all of FootballPickemSurvivorStandingsEliminatedQuery.Entry's field reading happens there.
   */
  override fun map(responseReader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.Entry = FootballPickemSurvivorStandingsEliminatedQuery.Entry.invoke(responseReader)
}

/**
 * The return type is inferred from PicksLobbyQuery.Entry.invoke, so it follows whatever that call
 * declares, while still having to satisfy the mapper's Entry type argument.
 */
class PicksLobbyQueryEntryMapper : ResponseFieldMapper<PicksLobbyQuery.Entry> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.Entry.invoke(responseReader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of the FootballPickemSurvivorStandingsEliminatedQuery.Entry constructor, passed where a reader lambda is expected.
 */
internal object EntryReader : Function1<ResponseReader, FootballPickemSurvivorStandingsEliminatedQuery.Entry> {
  override operator fun invoke(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.Entry = FootballPickemSurvivorStandingsEliminatedQuery.Entry(reader)
}

/**
 * Function-object wrapper around FootballPickemWeeklyStandingsQuery.Entry.invoke for reading a nested FootballPickemWeeklyStandingsQuery.Entry.
 */
internal object FootballPickemWeeklyStandingsQueryEntryReader : (ResponseReader) -> FootballPickemWeeklyStandingsQuery.Entry {
    override fun invoke(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.Entry =
        FootballPickemWeeklyStandingsQuery.Entry.invoke(responseReader)
}

/**
 * A function form of Entry.invoke, passed to readObject when reading list items.
 */
internal object PicksLobbyQueryEntryReader : (ResponseReader) -> PicksLobbyQuery.Entry {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.Entry = PicksLobbyQuery.Entry.invoke(reader)
}

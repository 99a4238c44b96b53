package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Entry

/**
 * Function form of the Entry constructor, passed where a reader lambda is expected.
 */
internal object EntryReader : Function1<ResponseReader, Entry> {
  override operator fun invoke(reader: ResponseReader): Entry = Entry(reader)
}

package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Entry

class EntryMapper : ResponseFieldMapper<Entry> {
  /**
   * Adapts Entry.invoke to ResponseFieldMapper; all of Entry's field reading happens there.
   */
  override fun map(responseReader: ResponseReader): Entry = Entry.invoke(responseReader)
}

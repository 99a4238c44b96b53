/*
 * Apollo field mapper that builds an Entry's Fragments holder from the response reader by
 * delegating straight to the reader-based factory of Entry.Fragments.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Entry

class EntryFragmentsMapper : ResponseFieldMapper<Entry.Fragments> {
  override fun map(responseReader: ResponseReader): Entry.Fragments = Entry.Fragments.invoke(responseReader)
}

/*
 * A stateless object function that builds an Entry from a ResponseReader and leaves all parsing to
 * Entry.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.Entry

internal object ActiveEntryReader : Function1<ResponseReader, Entry> {
  public override fun invoke(reader: ResponseReader): Entry = Entry.invoke(reader)
}

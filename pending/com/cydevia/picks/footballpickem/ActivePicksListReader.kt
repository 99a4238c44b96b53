/*
 * Reads one element of a Pick list by opening the item as a nested object and parsing it with
 * ActivePickReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.Pick

internal object ActivePicksListReader : Function1<ResponseReader.ListItemReader, Pick> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Pick =
      reader.readObject(ActivePickReader)
}

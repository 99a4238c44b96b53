/*
 * Turns one list element into a Pick by opening it with readObject and passing its reader to
 * PickReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Pick

internal object PickListItemReader : Function1<ResponseReader.ListItemReader, Pick> {
  /**
   * Inside the lambda, reader shadows the list item reader and refers to the nested object's
   * ResponseReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): Pick = reader.readObject<Pick> { reader ->
    PickReader.invoke(reader)
  }
}

/*
 * Turns one list element into a PoolRound by opening it as a nested object with readObject and
 * passing that reader to PoolRoundReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolRound

internal object PoolRoundListItemReader : Function1<ResponseReader.ListItemReader, PoolRound> {
  /**
   * Inside the lambda, reader shadows the list item reader and is the nested object's
   * ResponseReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): PoolRound = reader.readObject<PoolRound> { reader ->
    PoolRoundReader.invoke(reader)
  }
}

/*
 * Turns one list element into a PoolPeriod by opening it as a nested object with readObject and
 * passing that reader to PoolPeriodReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod

internal object PoolPeriodListItemReader : Function1<ResponseReader.ListItemReader, PoolPeriod> {
  /**
   * Inside the lambda, reader shadows the list item reader and is the nested object's
   * ResponseReader.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): PoolPeriod = reader.readObject<PoolPeriod> { reader ->
    PoolPeriodReader.invoke(reader)
  }
}

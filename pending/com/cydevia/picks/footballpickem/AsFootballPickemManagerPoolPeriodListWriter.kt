/*
 * Serializes a nullable list of PoolPeriod values through an Apollo list item writer, one
 * writeObject call per element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod

internal object AsFootballPickemManagerPoolPeriodListWriter : Function2<List<PoolPeriod>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<PoolPeriod>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      // A null list writes no items.
      list?.forEach { it.marshaller().let { listItemWriter.writeObject(it) } }
  }
}

/*
 * Writes a nullable PoolPeriod list into a ListItemWriter, one object per element in list order,
 * using each element's own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolPeriod

internal object AsFootballSurvivorPoolPeriodsMarshaller :
    Function2<List<PoolPeriod>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<PoolPeriod>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing.
    if (list != null) {
      list.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}

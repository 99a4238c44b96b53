/*
 * Writes a nullable list of WeeklyPayout items into an Apollo list writer, one object per item,
 * via each item's own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

object PoolPayoutWeeklyPayoutsWriter : Function2<List<FootballPickemPoolFinancesQuery.WeeklyPayout>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`list`: List<FootballPickemPoolFinancesQuery.WeeklyPayout>?, listItemWriter:
      ResponseWriter.ListItemWriter): Unit {
    // Null input is skipped, so it and an empty list both write nothing.
    if (list != null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}

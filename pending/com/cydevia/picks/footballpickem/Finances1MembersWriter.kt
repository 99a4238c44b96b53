/*
 * Writes a nullable list of MembersFinance1 entries into an Apollo list writer, one object per
 * entry, using the marshaller each entry provides.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

object Finances1MembersWriter : Function2<List<FootballPickemPoolFinancesQuery.MembersFinance1>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`list`: List<FootballPickemPoolFinancesQuery.MembersFinance1>?, listItemWriter:
      ResponseWriter.ListItemWriter): Unit {
    // A null list and an empty list both produce no items.
    if (list != null) {
      for (item in list) {
        listItemWriter.writeObject(item.marshaller())
      }
    }
  }
}

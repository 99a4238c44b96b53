/*
 * Wraps Total1's invoke as a Function1 object, so any caller wanting a reading function can build
 * a Total1 from a ResponseReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object Finances1TotalReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.Total1> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Total1 =
      FootballPickemPoolFinancesQuery.Total1.invoke(reader)
}

/*
 * Wraps WeeklyPayout's invoke as a Function1 object, so a ResponseReader can be turned into a
 * WeeklyPayout on demand.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object PoolPayoutWeeklyPayoutReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.WeeklyPayout> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.WeeklyPayout =
      FootballPickemPoolFinancesQuery.WeeklyPayout.invoke(reader)
}

/*
 * Reads one element of a WeeklyPayout list: readObject supplies a reader for that element, which
 * PoolPayoutWeeklyPayoutReader then turns into a WeeklyPayout.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object PoolPayoutWeeklyPayoutsReader : Function1<ResponseReader.ListItemReader,
    FootballPickemPoolFinancesQuery.WeeklyPayout> {
  override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemPoolFinancesQuery.WeeklyPayout =
      reader.readObject<FootballPickemPoolFinancesQuery.WeeklyPayout> {
      PoolPayoutWeeklyPayoutReader.invoke(it) }
}

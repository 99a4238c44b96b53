/*
 * Reads one element of a SeasonPayout list: readObject supplies a reader for that element, which
 * PoolPayoutSeasonPayoutReader then turns into a SeasonPayout.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object PoolPayoutSeasonPayoutsReader : Function1<ResponseReader.ListItemReader,
    FootballPickemPoolFinancesQuery.SeasonPayout> {
  override fun invoke(reader: ResponseReader.ListItemReader): FootballPickemPoolFinancesQuery.SeasonPayout =
      reader.readObject<FootballPickemPoolFinancesQuery.SeasonPayout> {
      PoolPayoutSeasonPayoutReader.invoke(it) }
}

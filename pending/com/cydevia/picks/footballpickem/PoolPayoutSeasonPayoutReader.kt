/*
 * Wraps SeasonPayout's invoke as a Function1 object, so a ResponseReader can be turned into a
 * SeasonPayout on demand.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

object PoolPayoutSeasonPayoutReader : Function1<ResponseReader, FootballPickemPoolFinancesQuery.SeasonPayout> {
  override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.SeasonPayout =
      FootballPickemPoolFinancesQuery.SeasonPayout.invoke(reader)
}
